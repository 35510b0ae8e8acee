// Stand-in for MPAndroidChart v3.1.0: BarData, bar data sets with a bar width in x units, groupable side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<? extends IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Puts the i-th entries of all data sets side by side in group i, which starts at fromX + i * group width
     * (group width = data sets * (bar width + bar space) + group space).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float slot = barWidth + barSpace;
        float groupWidth = getDataSetCount() * slot + groupSpace;
        for (int set = 0; set < getDataSetCount(); set++) {
            List<BarEntry> values = getDataSetByIndex(set).getValues();
            for (int index = 0; index < values.size(); index++) {
                if (values.get(index) != null) {
                    values.get(index).setX(fromX + index * groupWidth + groupSpace / 2 + set * slot + slot / 2);
                }
            }
        }
        notifyDataChanged();
    }
}
