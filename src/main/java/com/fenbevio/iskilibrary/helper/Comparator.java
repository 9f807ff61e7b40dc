package com.fenbevio.iskilibrary.helper;

import com.fenbevio.iskilibrary.custom.model.Item;

/**
 * Orders items by the sort value under a key, ascending or, with an order such as "desc",
 * descending; items without the value come last.
 */
public class Comparator implements java.util.Comparator<Item> {

    private final String key;
    private final String order;

    public Comparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(Item first, Item second) {
        Object firstValue = first.getSortValue(key);
        Object secondValue = second.getSortValue(key);
        if (firstValue == null || secondValue == null)
            return firstValue == null ? (secondValue == null ? 0 : 1) : -1;
        int result;
        if (firstValue instanceof Number && secondValue instanceof Number)
            result = Double.compare(((Number) firstValue).doubleValue(), ((Number) secondValue).doubleValue());
        else
            result = firstValue.toString().compareToIgnoreCase(secondValue.toString());
        return order != null && order.toLowerCase(java.util.Locale.ROOT).startsWith("desc") ? -result : result;
    }
}
