package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

/**
 * An image with a label, as the start or finish of a route shows it.
 */
public class P2pItem {
    private Image image;
    private Label label;

    public Image getImage() {
        return image;
    }

    public Label getLabel() {
        return label;
    }
}
