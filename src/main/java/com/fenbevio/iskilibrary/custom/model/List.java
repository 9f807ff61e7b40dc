/*
 * Holds a list section from JSON: header, footer, separator, item type and a background color
 * string that is converted to an int on first use.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

public class List {
    private Header header;
    private Footer footer;
    /**
     * Transient, so Gson leaves it null; it only holds what setItems supplies.
     */
    private transient java.util.List<Item> items;
    private String itemType;
    private Separator separator;
    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    private transient int backgroundColor;

    public int getBackgroundColor() {
        if (backgroundColorOriginal == null)
            return 0;

        // Cached while non-zero; a null color string yields 0 without calling
        // HelperModule.getColor.
        if (backgroundColor == 0)
            backgroundColor = HelperModule.getColor(backgroundColorOriginal);

        return backgroundColor;
    }

    public Header getHeader() {
        return header;
    }

    public Footer getFooter() {
        return footer;
    }

    public java.util.List getItems() {
        return items;
    }

    public void setItems(java.util.List<Item> items) {
        this.items = items;
    }

    public String getItemType() {
        return itemType;
    }

    public Separator getSeparator() {
        return separator;
    }

    public void setSeparator(Separator separator) {
        this.separator = separator;
    }
}
