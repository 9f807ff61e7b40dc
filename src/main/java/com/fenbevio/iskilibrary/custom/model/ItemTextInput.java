package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * A text field; what is typed is sent under its input id.
 */
public class ItemTextInput extends Item {
    private String inputId;
    private String placeholder;
    private Label textMain;

    public String getInputId() {
        return inputId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public Label getTextMain() {
        return textMain;
    }
}
