package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

/**
 * The dispatch a screen runs by itself once it has loaded.
 */
public class InitialDispatch {
    private Dispatch dispatch;
    private NavigationDispatch navigationDispatch;

    public Dispatch getDispatch() {
        return dispatch;
    }

    public NavigationDispatch getNavigationDispatch() {
        return navigationDispatch;
    }
}
