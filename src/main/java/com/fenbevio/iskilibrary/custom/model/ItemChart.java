package com.fenbevio.iskilibrary.custom.model;

/**
 * A chart item.
 */
public class ItemChart extends Item {
}
