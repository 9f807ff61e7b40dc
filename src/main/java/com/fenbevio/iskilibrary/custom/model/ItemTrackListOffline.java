package com.fenbevio.iskilibrary.custom.model;

/**
 * The list of tracks saved on the device; a tap opens the detail screen of the given type and
 * URL.
 */
public class ItemTrackListOffline extends Item {
    private String trackDetailType;
    private String trackDetailUrl;

    public String getTrackDetailType() {
        return trackDetailType;
    }

    public String getTrackDetailUrl() {
        return trackDetailUrl;
    }
}
