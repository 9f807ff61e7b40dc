package com.fenbevio.iskilibrary.custom.model;

/**
 * The bar at the bottom of a screen; it is shown as a multiline item.
 */
public class NotificationBar extends ItemMultiline {
}
