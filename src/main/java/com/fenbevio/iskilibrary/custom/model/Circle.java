package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

/**
 * A circle drawn at the start or end of a map line. Colours are read as strings and converted once.
 */
public class Circle {
    @SerializedName("fillColor")
    private String fillColorOriginal;
    private transient int fillColor;
    @SerializedName("strokeColor")
    private String strokeColorOriginal;
    private transient int strokeColor;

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
