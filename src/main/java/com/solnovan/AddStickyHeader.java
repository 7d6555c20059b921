/*
 * Builds a titled header view: it inflates the header layout with no parent, writes the given text
 * into its titulo view and returns the inner relativeLayout1 view.
 */
package com.solnovan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AddStickyHeader {

    public LinearLayout stickyHeader(Context context, String valueTextView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View result = inflater.inflate(R.layout.activity_add_sticky_header, null, false);
        View principal = result.findViewById(R.id.relativeLayout1);
        // The cast fails unless relativeLayout1 is a LinearLayout.
        LinearLayout newV = (LinearLayout) principal;

        TextView titulo = (TextView) result.findViewById(R.id.titulo);
        titulo.setText(valueTextView);
        return newV;
    }
}
