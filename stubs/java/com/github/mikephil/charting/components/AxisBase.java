// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// what both axes of a line chart share.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private boolean mDrawLabels = true;

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }
}
