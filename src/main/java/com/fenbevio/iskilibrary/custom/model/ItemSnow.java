package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * A snow report row: a label on each side.
 */
public class ItemSnow extends Item {
    private Label labelLeft;
    private Label labelRight;

    public Label getLabelLeft() {
        return labelLeft;
    }

    public Label getLabelRight() {
        return labelRight;
    }
}
