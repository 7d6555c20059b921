// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the one data set of a pie and how its values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    private PercentFormatter mValueFormatter;

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    public PercentFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setValueTextColor(int color) {
        getDataSet().setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        getDataSet().setValueTextSize(size);
    }
}
