package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;

/**
 * An audio file to download and play, with what the player shows of it.
 */
public class ItemAudioPlayer extends Item {
    private String url;
    private String fileName;
    private String title;
    private String artist;
    private String album;
    private Image imageThumbnail;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public Image getImageThumbnail() {
        return imageThumbnail;
    }
}
