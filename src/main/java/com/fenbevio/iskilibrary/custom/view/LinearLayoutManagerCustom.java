package com.fenbevio.iskilibrary.custom.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that stops scrolling while a map in it is touched, and while a video in it
 * plays full screen.
 */
public class LinearLayoutManagerCustom extends LinearLayoutManager {

    private boolean mapTouched;
    private boolean fullScreenVideo;

    public LinearLayoutManagerCustom(Context context) {
        super(context);
    }

    public void setMapTouched(boolean mapTouched) {
        this.mapTouched = mapTouched;
    }

    public void setFullScreenVideo(boolean fullScreenVideo) {
        this.fullScreenVideo = fullScreenVideo;
    }

    @Override
    public boolean canScrollVertically() {
        return !mapTouched && !fullScreenVideo && super.canScrollVertically();
    }
}
