/*
 * A MediaController subclass that only hands the context to the platform controller and adds no
 * behaviour.
 */
package com.fenbevio.iskilibrary.helper;

import android.content.Context;
import android.widget.MediaController;

/**
 * The video item's controls.
 */
public class MediaControllerCustom extends MediaController {

    public MediaControllerCustom(Context context) {
        super(context);
    }
}
