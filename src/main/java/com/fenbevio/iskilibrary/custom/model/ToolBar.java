/*
 * Keeps a tool bar's items and its three colours. Each colour pairs a string field, filled under
 * the JSON key of the colour's own name, with a transient int that Gson skips and that caches the
 * result of HelperModule.getColor.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.google.gson.annotations.SerializedName;

/**
 * A tool bar at the top or bottom of a screen. Colours come as strings and are converted on the
 * first read; 0 means unset.
 */
public class ToolBar {
    private java.util.List<ToolBarItem> items;
    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    /**
     * Cache for the converted background colour; stays 0 until the first read.
     */
    private transient int backgroundColor;
    @SerializedName("foregroundColor")
    private String foregroundColorOriginal;
    private transient int foregroundColor;
    @SerializedName("selectedColor")
    private String selectedColorOriginal;
    private transient int selectedColor;

    public java.util.List<ToolBarItem> getItems() {
        return items;
    }

    public int getBackgroundColor() {
        // A missing string gives 0 without calling HelperModule.getColor.
        if (backgroundColorOriginal == null)
            return 0;
        // After the first conversion, a second getBackgroundColor call returns the cached int and
        // skips the conversion.
        if (backgroundColor == 0)
            backgroundColor = HelperModule.getColor(backgroundColorOriginal);
        return backgroundColor;
    }

    /**
     * Same pattern as the background colour, with its own string and cache.
     */
    public int getForegroundColor() {
        if (foregroundColorOriginal == null)
            return 0;
        if (foregroundColor == 0)
            foregroundColor = HelperModule.getColor(foregroundColorOriginal);
        return foregroundColor;
    }

    /**
     * Same pattern again, for the colour of the selected item.
     */
    public int getSelectedColor() {
        if (selectedColorOriginal == null)
            return 0;
        if (selectedColor == 0)
            selectedColor = HelperModule.getColor(selectedColorOriginal);
        return selectedColor;
    }
}
