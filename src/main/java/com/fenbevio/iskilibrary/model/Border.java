package com.fenbevio.iskilibrary.model;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.google.gson.annotations.SerializedName;

/**
 * The border around an image or label. An image's active border is drawn instead of its plain
 * one while it is active.
 */
public class Border {
    @SerializedName("color")
    private String colorOriginal;
    private transient int color;
    @SerializedName("width")
    private int widthOriginal;
    private transient int width;
    private boolean active;

    public int getColor() {
        if (colorOriginal == null)
            return 0;
        if (color == 0)
            color = HelperModule.getColor(colorOriginal);
        return color;
    }

    /**
     * The width in points, turned into pixels once.
     */
    public int getWidth() {
        if (widthOriginal == 0)
            return 0;
        if (width == 0)
            width = HelperModule.getPxFromPt(widthOriginal);
        return width;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
