// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the x axis of a line chart; its labels are the first and last x.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
