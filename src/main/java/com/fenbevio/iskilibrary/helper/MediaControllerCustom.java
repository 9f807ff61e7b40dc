package com.fenbevio.iskilibrary.helper;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

/**
 * The video item's controls. A plain MediaController keeps the back key to itself while it shows;
 * this one lets it close the screen.
 */
public class MediaControllerCustom extends MediaController {

    public MediaControllerCustom(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
