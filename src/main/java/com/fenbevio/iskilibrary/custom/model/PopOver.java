/*
 * Describes a pop-over by id and height from JSON; the height is converted through
 * HelperModule.getPxFromPt on first use and cached.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

public class PopOver {
    private String id;
    @SerializedName("height")
    private int heightOriginal;
    private transient int height;
    /**
     * Transient, so Gson never fills it; items arrive only through setItems.
     */
    private transient java.util.List<Item> items;

    public String getId() {
        return id;
    }

    public java.util.List<Item> getItems() {
        return items;
    }

    public void setItems(java.util.List<Item> items) {
        this.items = items;
    }

    public int getHeight() {
        if ( heightOriginal == 0 )
            return 0;

        if ( height == 0 )
            height = HelperModule.getPxFromPt( heightOriginal );

        return height;
    }
}
