package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.DataFavorite;

/**
 * How a map item shows whether it is among the favorites of a list.
 */
public class MapFavorite {
    private String listId;
    private DataFavorite dataIsFavorite;
    private DataFavorite dataNotFavorite;

    public String getListId() {
        return listId;
    }

    public DataFavorite getDataIsFavorite() {
        return dataIsFavorite;
    }

    public DataFavorite getDataNotFavorite() {
        return dataNotFavorite;
    }
}
