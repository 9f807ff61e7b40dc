package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

/**
 * The heading of a list section: a label on each side and an image on the right.
 */
public class ItemListHeader extends Item {
    private Label labelLeft;
    private Label labelRight;
    private Image imageRight;

    public Label getLabelLeft() {
        return labelLeft;
    }

    public Label getLabelRight() {
        return labelRight;
    }

    public Image getImageRight() {
        return imageRight;
    }
}
