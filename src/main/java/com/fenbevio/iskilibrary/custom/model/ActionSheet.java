package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * An action sheet read from the data: a title, a message and the actions to choose from.
 */
public class ActionSheet {
    private Label labelTitle;
    private Label labelMessage;
    private java.util.List<ActionSheetItem> items;

    public Label getLabelTitle() {
        return labelTitle;
    }

    public Label getLabelMessage() {
        return labelMessage;
    }

    public java.util.List<ActionSheetItem> getItems() {
        return items;
    }
}
