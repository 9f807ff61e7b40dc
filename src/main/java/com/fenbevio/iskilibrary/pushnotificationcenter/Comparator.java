/*
 * Sorts push notifications by timestamp, with a larger timestamp coming first.
 */
package com.fenbevio.iskilibrary.pushnotificationcenter;

/**
 * Orders the push notifications newest first.
 */
public class Comparator implements java.util.Comparator<ItemPushNotification> {

    @Override
    public int compare(ItemPushNotification first, ItemPushNotification second) {
        // The arguments are swapped to reverse Long.compare's ascending order.
        return Long.compare(second.getTimestamp(), first.getTimestamp());
    }
}
