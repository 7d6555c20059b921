// Stand-in for StickyScrollViewItems (com.emilsjolander.components), which no registry here serves:
// a ScrollView whose children tagged "sticky" stay at the top once they scroll past it.
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {

    private View fixa;
    private float fixaX;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the last sticky view whose top lies at or above the scroll position. */
    private void procurar(View v, float x, float y) {
        if (v.getVisibility() != VISIBLE) return;
        if (v.getTag() != null && v.getTag().toString().contains("sticky") && y <= getScrollY()) {
            fixa = v;
            fixaX = x;
        }
        if (v instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) v;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                View filho = grupo.getChildAt(i);
                procurar(filho, x + filho.getLeft(), y + filho.getTop());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        fixa = null;
        if (getChildCount() > 0) procurar(getChildAt(0), getChildAt(0).getLeft(), getChildAt(0).getTop());
        if (fixa == null) return;
        canvas.save();
        canvas.translate(fixaX, getScrollY());
        canvas.clipRect(0, 0, fixa.getWidth(), fixa.getHeight());
        fixa.draw(canvas);
        canvas.restore();
    }
}
