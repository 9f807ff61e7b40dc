package com.fenbevio.iskilibrary.custom.model;

/**
 * A video to play from its URL.
 */
public class ItemVideoPlayer extends Item {
    private String url;

    public String getUrl() {
        return url;
    }
}
