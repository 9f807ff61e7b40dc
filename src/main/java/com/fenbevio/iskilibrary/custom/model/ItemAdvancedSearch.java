package com.fenbevio.iskilibrary.custom.model;

/**
 * The selectors of an advanced search and its search button, in order.
 */
public class ItemAdvancedSearch extends Item {
    private java.util.List<Selector> items;

    public java.util.List<Selector> getItems() {
        return items;
    }
}
