package com.fenbevio.iskilibrary.helper;

import com.fenbevio.iskilibrary.custom.model.Item;

/**
 * Orders the offline favorites by the position the user gave them.
 */
public class ComparatorFavorites implements java.util.Comparator<Item> {

    @Override
    public int compare(Item first, Item second) {
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}
