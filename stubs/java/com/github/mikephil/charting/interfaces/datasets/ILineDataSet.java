// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the type of a line chart's data sets; LineDataSet is the one that draws.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
