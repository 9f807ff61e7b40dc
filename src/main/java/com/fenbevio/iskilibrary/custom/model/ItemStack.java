/*
 * Stack item with insets, child entries and an axis that maps to a LinearLayout orientation.
 */
package com.fenbevio.iskilibrary.custom.model;

import android.widget.LinearLayout;

import com.fenbevio.iskilibrary.model.Insets;

import java.util.List;

public class ItemStack extends Item{

    private Insets insets;
    public Insets getInsets() {
        return insets;
    }

    private List<ItemStackChild> items;
    public List<ItemStackChild> getItems(){
        return items;
    }

    private String axis; //	"horizontal"(default
    // if key is missing or value is not available)/"vertical"
    private transient int orientation;

    /**
     * Only "vertical", ignoring case, sets VERTICAL; any other value leaves the field at 0, which
     * equals LinearLayout.HORIZONTAL.
     */
    public int getOrientation(){
        if (axis==null) return LinearLayout.HORIZONTAL;
        if (axis.compareToIgnoreCase("vertical")==0) orientation = LinearLayout.VERTICAL;
        return orientation;
    }   //	LinearLayout.HORIZONTAL or LinearLayout.VERTICAL

}
