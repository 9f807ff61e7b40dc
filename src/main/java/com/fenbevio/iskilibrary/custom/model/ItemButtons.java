package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.google.gson.annotations.SerializedName;

/**
 * A row or column of buttons on a background image.
 */
public class ItemButtons extends Item {
    private java.util.List<Button> items;
    private String axis;
    @SerializedName("margins")
    private int[] marginsOriginal;
    private transient int[] margins;
    private Image imageBackground;

    public java.util.List<Button> getItems() {
        return items;
    }

    public String getAxis() {
        return axis;
    }

    /**
     * The margins in points, [left, top, right, bottom], turned into pixels once.
     */
    public int[] getMargins() {
        if (marginsOriginal == null)
            return null;
        if (margins == null) {
            margins = new int[marginsOriginal.length];
            for (int i = 0; i < margins.length; i++)
                margins[i] = HelperModule.getPxFromPt(marginsOriginal[i]);
        }
        return margins;
    }

    public Image getImageBackground() {
        return imageBackground;
    }
}
