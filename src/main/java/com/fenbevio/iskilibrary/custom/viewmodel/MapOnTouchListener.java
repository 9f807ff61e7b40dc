package com.fenbevio.iskilibrary.custom.viewmodel;

/**
 * A map item was touched, or let go; the list must not scroll while it is.
 */
public interface MapOnTouchListener {

    void onTouch(boolean mapTouched);
}
