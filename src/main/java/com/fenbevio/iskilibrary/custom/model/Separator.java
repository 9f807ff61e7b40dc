package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.google.gson.annotations.SerializedName;

/**
 * The line between list items; the style "none" hides it.
 */
public class Separator {
    private String style;
    @SerializedName("size")
    private int sizeOriginal;
    private transient int size;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * The size in points is turned into pixels once.
     */
    public int getSize() {
        if (sizeOriginal == 0)
            return 0;
        if (size == 0)
            size = HelperModule.getPxFromPt(sizeOriginal);
        return size;
    }
}
