// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the data sets that a chart shows.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T> {

    protected final List<T> mDataSets;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** The charts here work out their bounds at each draw, so nothing cached needs renewing. */
    public void notifyDataChanged() {
    }
}
