package com.fenbevio.iskilibrary.base;

/**
 * What a screen hears from its view model: new data arrived, or the server wants a login.
 */
public interface BaseViewModelListener {

    void onNewData();

    void onAuthorizationFailed();
}
