package com.fenbevio.iskilibrary.network;

import android.graphics.Bitmap;

/**
 * The answer to an HttpModule request, in the form the request asked for; a caller overrides the
 * forms it uses.
 */
public interface HttpModuleListener {

    /**
     * A text answer, with whether it succeeded and the content type.
     */
    default void onHttpResponse(String contentString, boolean success, String contentType) {
    }

    default void onHttpResponse(byte[] bytes, boolean success) {
    }

    default void onHttpResponse(Bitmap bitmap, boolean success) {
    }

    /**
     * The server answered 401: the user has to log in.
     */
    default void onAuthorizationFailed() {
    }
}
