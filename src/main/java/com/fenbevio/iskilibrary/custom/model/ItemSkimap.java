package com.fenbevio.iskilibrary.custom.model;

/**
 * A ski map drawn from tiles in the app's assets; the map's name is their folder.
 */
public class ItemSkimap extends Item {
    private Map map;

    public Map getMap() {
        return map;
    }
}
