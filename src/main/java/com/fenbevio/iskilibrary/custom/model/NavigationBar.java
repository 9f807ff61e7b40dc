/*
 * Describes a navigation bar from JSON: a title label or image, left and right items, and
 * background and tint colors. Each color string is converted through HelperModule.getColor on
 * first request and cached in a transient int.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

public class NavigationBar {
    private Label labelScreenTitle;
    private Image imageScreenTitle;
    private NavigationBarItem itemLeft;
    private NavigationBarItem itemRight;

    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    private transient int backgroundColor;
    @SerializedName("tintColor")
    private String tintColorOriginal;
    private transient int tintColor;

    public Label getLabelScreenTitle() {
        return labelScreenTitle;
    }

    public Image getImageScreenTitle() {
        return imageScreenTitle;
    }

    public NavigationBarItem getItemLeft() {
        return itemLeft;
    }

    public NavigationBarItem getItemRight() {
        return itemRight;
    }

    public int getBackgroundColor() {
        if (backgroundColorOriginal == null)
            return 0;

        // The cache counts as empty while it is 0, so a color converting to 0 is recomputed on
        // each call; a null string returns 0 directly.
        if (backgroundColor == 0)
            backgroundColor = HelperModule.getColor(backgroundColorOriginal);

        return backgroundColor;
    }

    public int getTintColor() {
        if (tintColorOriginal == null)
            return 0;

        // Same caching rule as the background color.
        if (tintColor == 0)
            tintColor = HelperModule.getColor(tintColorOriginal);

        return tintColor;
    }
}
