// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the gestures that a chart reports to its OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }
}
