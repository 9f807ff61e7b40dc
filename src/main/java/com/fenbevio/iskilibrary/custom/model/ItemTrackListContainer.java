package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Label;

/**
 * A group of track list items under a heading with a label on each side.
 */
public class ItemTrackListContainer extends Item {
    private Label labelLeft;
    private Label labelRight;
    private java.util.List<ItemTrackList> items;

    public Label getLabelLeft() {
        return labelLeft;
    }

    public Label getLabelRight() {
        return labelRight;
    }

    public java.util.List<ItemTrackList> getItems() {
        return items;
    }
}
