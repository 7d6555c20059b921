// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a value axis of a line chart; its labels are the lowest and highest value shown.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float mAxisMinimum = Float.NaN;
    private boolean mDrawZeroLine = false;

    /** NaN while the lowest value of the data sets the bottom of the axis. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** The charts here draw no limit lines, so the axis holds none to remove. */
    public void removeAllLimitLines() {
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }
}
