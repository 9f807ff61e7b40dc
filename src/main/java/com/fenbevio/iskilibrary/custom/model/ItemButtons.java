package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;

/**
 * A row or column of buttons on a background image.
 */
public class ItemButtons extends Item {
    private java.util.List<Button> items;
    private String axis;
    private int[] margins;
    private Image imageBackground;

    public java.util.List<Button> getItems() {
        return items;
    }

    public String getAxis() {
        return axis;
    }

    public int[] getMargins() {
        return margins;
    }

    public Image getImageBackground() {
        return imageBackground;
    }
}
