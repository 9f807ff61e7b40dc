/*
 * Scrolling collection item whose children are set in code, since the list is transient and
 * skipped by Gson, plus insets, paging and item spacing.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Insets;

import java.util.List;

public class ItemScrollCollection extends Item {

    private transient List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> aItems) {
        items = aItems;
    }

    private Insets insets;
    public Insets getInsets() {
        return insets;
    }

    private boolean isPagingEnabled;
    public boolean isPagingEnabled() {return isPagingEnabled;}

    @SerializedName("itemSpacing")
    private int itemSpacingOriginal;
    private transient int itemSpacing;
    /**
     * Converts the spacing from points to pixels on first use and caches it; 0 means no spacing.
     */
    public int getItemSpacing() {
        if (itemSpacingOriginal == 0) return 0;
        if (itemSpacing == 0) itemSpacing = HelperModule.getPxFromPt(itemSpacingOriginal);
        return itemSpacing;
    }

}
