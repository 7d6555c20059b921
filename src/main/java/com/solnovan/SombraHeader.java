/*
 * Builds a full-width strip filled with a top-to-bottom gradient from translucent black to
 * transparent, used as a shadow beneath a header. Its height and bottom margin scale with the
 * width passed in.
 */
package com.solnovan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public class SombraHeader {

    public LinearLayout Sombra(Context Acontext, int Awidth, double margin){
        LinearLayout SombraLayot = new LinearLayout(Acontext);

        LinearLayout.LayoutParams lay_par = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        lay_par.setMargins(0, 0, 0, (int) (((Awidth * 0.01) / 2)));
        SombraLayot.setLayoutParams(lay_par);
        // With Awidth 720, the height is (int)10.8 = 10 px and the bottom margin is (int)3.6 = 3
        // px.
        SombraLayot.getLayoutParams().height = (int) (Awidth * 0.015);

        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor("#66000000"),Color.parseColor("#00000000")});

        gradient.setCornerRadius(0);

        SombraLayot.setBackground(gradient);

        return SombraLayot;
    }
}
