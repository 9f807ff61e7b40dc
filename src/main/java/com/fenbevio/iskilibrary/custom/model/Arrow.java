package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

/**
 * An arrow head drawn along a map line. Colours are read as strings and converted once.
 */
public class Arrow {
    @SerializedName("fillColor")
    private String fillColorOriginal;
    private transient int fillColor;
    @SerializedName("strokeColor")
    private String strokeColorOriginal;
    private transient int strokeColor;

    /**
     * Every n-th point of a line gets an arrow.
     */
    private int frequency;

    public int getFrequency() {
        return frequency;
    }

    public int getFillColor() {
        if (fillColorOriginal == null)
            return 0;
        if (fillColor == 0)
            fillColor = HelperModule.getColor(fillColorOriginal);
        return fillColor;
    }

    public int getStrokeColor() {
        if (strokeColorOriginal == null)
            return 0;
        if (strokeColor == 0)
            strokeColor = HelperModule.getColor(strokeColorOriginal);
        return strokeColor;
    }
}
