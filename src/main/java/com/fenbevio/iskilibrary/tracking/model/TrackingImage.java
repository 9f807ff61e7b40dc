package com.fenbevio.iskilibrary.tracking.model;

import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;

/**
 * A photo taken while tracking: the file it is stored in, its preview, and whether it is
 * selected to go with the track.
 */
public class TrackingImage {
    public final ObservableBoolean selected = new ObservableBoolean();
    private String path;
    private Bitmap bitmap;

    public TrackingImage(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
