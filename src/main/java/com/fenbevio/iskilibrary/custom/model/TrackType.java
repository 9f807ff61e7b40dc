package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

/**
 * A kind of track the user can record (hike, ski …): its id, icon and label.
 */
public class TrackType {
    private String trackType;
    private Image icon;
    private Label label;

    public String getTrackType() {
        return trackType;
    }

    public Image getIcon() {
        return icon;
    }

    public Label getLabel() {
        return label;
    }
}
