package com.fenbevio.iskilibrary.custom.model;

/**
 * One entry of the ski map search: a keyword and the map item it finds.
 */
public class SkimapSearchItem {
    private String keyword;
    private MapItem mapItem;

    public SkimapSearchItem(String keyword, MapItem mapItem) {
        this.keyword = keyword;
        this.mapItem = mapItem;
    }

    public String getKeyword() {
        return keyword;
    }

    public MapItem getMapItem() {
        return mapItem;
    }
}
