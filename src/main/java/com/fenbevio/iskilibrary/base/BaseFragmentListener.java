package com.fenbevio.iskilibrary.base;

import android.content.Intent;

import com.fenbevio.iskilibrary.model.Dispatch;

/**
 * What a screen hears from BaseFragment and from DispatchModule: the screen is ready to load, a
 * share intent is ready, or the server answered a dispatch with another one.
 */
public interface BaseFragmentListener {

    void onPrepared();

    void onShareIntentUpdated(Intent shareIntent, boolean showProgressDialog, Dispatch dispatch);

    void onDispatchFromServerUpdated(boolean showProgressDialog, Dispatch newDispatch, boolean authorizationFailed);
}
