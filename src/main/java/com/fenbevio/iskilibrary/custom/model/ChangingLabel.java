package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * A label whose text holds placeholders: the text as it came (with the placeholders), the label
 * that shows the replaced text, and the list position to refresh.
 */
public class ChangingLabel {
    private Label label;
    private int position;
    private String text;

    public ChangingLabel(Label label, int position, String text) {
        this.label = label;
        this.position = position;
        this.text = text;
    }

    public Label getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }
}
