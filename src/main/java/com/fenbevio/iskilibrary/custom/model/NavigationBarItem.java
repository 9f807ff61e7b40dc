package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

/**
 * The left or right item of the navigation bar: an image and what a tap on it does.
 */
public class NavigationBarItem {
    private Image image;
    private Dispatch dispatch;
    private NavigationDispatch navigationDispatch;

    public Image getImage() {
        return image;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public NavigationDispatch getNavigationDispatch() {
        return navigationDispatch;
    }
}
