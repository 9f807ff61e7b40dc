/*
 * Holds the weather header's content in three rows: three labels across the top, three across the
 * centre, and at the bottom two labels plus one image on each side, with insets for the whole
 * header. Every getter returns its field unchanged, null when the data leaves it out.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Insets;
import com.fenbevio.iskilibrary.model.Label;

/**
 * The weather header: labels at the top, centre and bottom, two images and its insets.
 */
public class ItemWeatherPdsHeader extends Item {
    private Label labelTopLeft;
    private Label labelTopCenter;
    private Label labelTopRight;
    private Label labelCenterLeft;
    private Label labelCenterCenter;
    private Label labelCenterRight;
    /**
     * The bottom side labels come in pairs named Top and Bottom, which makes ten labels in all.
     */
    private Label labelBottomLeftTop;
    private Label labelBottomLeftBottom;
    private Label labelBottomRightTop;
    private Label labelBottomRightBottom;
    private Image imageBottomLeft;
    private Image imageBottomRight;
    /**
     * The insets are kept as given; unlike the margins of ItemButtons, no conversion from points
     * happens here.
     */
    private Insets insets;

    public Label getLabelTopLeft() {
        return labelTopLeft;
    }

    public Label getLabelTopCenter() {
        return labelTopCenter;
    }

    public Label getLabelTopRight() {
        return labelTopRight;
    }

    public Label getLabelCenterLeft() {
        return labelCenterLeft;
    }

    public Label getLabelCenterCenter() {
        return labelCenterCenter;
    }

    public Label getLabelCenterRight() {
        return labelCenterRight;
    }

    public Label getLabelBottomLeftTop() {
        return labelBottomLeftTop;
    }

    public Label getLabelBottomLeftBottom() {
        return labelBottomLeftBottom;
    }

    public Label getLabelBottomRightTop() {
        return labelBottomRightTop;
    }

    public Label getLabelBottomRightBottom() {
        return labelBottomRightBottom;
    }

    public Image getImageBottomLeft() {
        return imageBottomLeft;
    }

    public Image getImageBottomRight() {
        return imageBottomRight;
    }

    /**
     * Null when the data gives no insets, so callers need a default.
     */
    public Insets getInsets() {
        return insets;
    }
}
