package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * A text item: one label.
 */
public class ItemText extends Item {
    private Label textMain;

    public Label getTextMain() {
        return textMain;
    }
}
