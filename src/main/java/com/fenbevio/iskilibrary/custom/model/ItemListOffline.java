package com.fenbevio.iskilibrary.custom.model;

/**
 * The list of offline favorites stored under a list id.
 */
public class ItemListOffline extends Item {
    private String listId;

    public String getListId() {
        return listId;
    }
}
