package com.fenbevio.iskilibrary.model;

import android.view.Gravity;

import com.google.gson.annotations.SerializedName;

/**
 * A button, tab or badge: its label and image, what a tap does, and for a badge the corner it
 * sits in.
 */
public class Button {
    private Label label;
    private Image image;
    private Dispatch dispatch;
    private NavigationDispatch navigationDispatch;
    private boolean selected;
    @SerializedName("position")
    private String positionOriginal;
    private transient int position;

    public Label getLabel() {
        return label;
    }

    public Image getImage() {
        return image;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public NavigationDispatch getNavigationDispatch() {
        return navigationDispatch;
    }

    public void setNavigationDispatch(NavigationDispatch navigationDispatch) {
        this.navigationDispatch = navigationDispatch;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The corner as a layout gravity: "topLeft", "topRight", "bottomLeft" or "bottomRight"; a
     * missing or unknown position is the top right corner.
     */
    public int getPosition() {
        if (position == 0) {
            String name = positionOriginal != null ? positionOriginal : "topRight";
            if (name.compareToIgnoreCase("topLeft") == 0)
                position = Gravity.TOP | Gravity.LEFT;
            else if (name.compareToIgnoreCase("bottomLeft") == 0)
                position = Gravity.BOTTOM | Gravity.LEFT;
            else if (name.compareToIgnoreCase("bottomRight") == 0)
                position = Gravity.BOTTOM | Gravity.RIGHT;
            else
                position = Gravity.TOP | Gravity.RIGHT;
        }
        return position;
    }
}
