/*
 * Carries the content of one track list row: six labels and six images, each named by its place in
 * the row. The class only stores and returns them, and any may be null when the data leaves it
 * out, so callers check each before drawing it.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

/**
 * One row of a track list: labels and images around the centre.
 */
public class ItemTrackList extends Item {
    /**
     * This package's Label type, set only through deserialisation, since there are no setters.
     */
    private Label labelLeft;
    private Label labelCenter;
    private Label labelRight;
    private Label labelTitleLeft;
    private Label labelTitleRight;
    private Label labelSubtitleLeft;
    /**
     * Unlike the labels, the images include top-left and two single variants, one per side.
     */
    private Image imageLeft;
    private Image imageCenter;
    private Image imageRight;
    private Image imageTopLeft;
    private Image imageSingleLeft;
    private Image imageSingleRight;

    /**
     * Each getter returns its field unchanged; nothing is converted or cached here.
     */
    public Label getLabelLeft() {
        return labelLeft;
    }

    public Label getLabelCenter() {
        return labelCenter;
    }

    public Label getLabelRight() {
        return labelRight;
    }

    public Label getLabelTitleLeft() {
        return labelTitleLeft;
    }

    public Label getLabelTitleRight() {
        return labelTitleRight;
    }

    public Label getLabelSubtitleLeft() {
        return labelSubtitleLeft;
    }

    public Image getImageLeft() {
        return imageLeft;
    }

    public Image getImageCenter() {
        return imageCenter;
    }

    public Image getImageRight() {
        return imageRight;
    }

    public Image getImageTopLeft() {
        return imageTopLeft;
    }

    public Image getImageSingleLeft() {
        return imageSingleLeft;
    }

    public Image getImageSingleRight() {
        return imageSingleRight;
    }
}
