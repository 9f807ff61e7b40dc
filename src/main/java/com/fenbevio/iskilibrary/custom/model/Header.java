package com.fenbevio.iskilibrary.custom.model;

import java.util.ArrayList;

/**
 * The items above a screen's list. Items are transient, so Gson never fills them; the view model reads each by its type and
 * sets them with setItems.
 */
public class Header {
    private transient java.util.List<Item> items;

    public java.util.List<Item> getItems() {
        return items;
    }

    public void setItems(java.util.List<Item> items) {
        this.items = items;
    }

    public void addItem(Item item) {
        if (items == null)
            items = new ArrayList<>();
        items.add(item);
    }
}
