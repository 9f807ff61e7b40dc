/*
 * Holds one map for an item; getMap returns null when unset.
 */
package com.fenbevio.iskilibrary.custom.model;

/**
 * A map item.
 */
public class ItemMap extends Item {
    private Map map;

    public Map getMap() {
        return map;
    }
}
