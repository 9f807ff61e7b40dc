package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * The heading above the start and finish of a route.
 */
public class ItemP2pTextHeading extends Item {
    private Label textMain;

    public Label getTextMain() {
        return textMain;
    }
}
