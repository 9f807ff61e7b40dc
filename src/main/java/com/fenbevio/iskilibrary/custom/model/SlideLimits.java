package com.fenbevio.iskilibrary.custom.model;

/**
 * How far the bottom slide-in panel may be pulled up and pushed down.
 */
public class SlideLimits {
    private float top;
    private float bottom;

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }
}
