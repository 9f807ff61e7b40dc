package com.fenbevio.iskilibrary.model;

/**
 * How an item looks when it is, or is not, a favorite.
 */
public class DataFavorite {
    private Image image;

    public Image getImage() {
        return image;
    }
}
