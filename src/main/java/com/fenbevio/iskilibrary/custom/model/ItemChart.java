package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.google.gson.annotations.SerializedName;

/**
 * A bar chart: a value and a label for each bar, the bars' colour, and the labels' font.
 */
public class ItemChart extends Item {
    private float[] values;
    private String[] labels;
    @SerializedName("color")
    private String colorOriginal;
    private transient int color;
    private ChartLabel chartLabel;

    public float[] getValues() {
        return values;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getColor() {
        if (colorOriginal == null)
            return 0;
        if (color == 0)
            color = HelperModule.getColor(colorOriginal);
        return color;
    }

    public ChartLabel getChartLabel() {
        return chartLabel;
    }
}
