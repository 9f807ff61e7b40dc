package com.fenbevio.iskilibrary.dispatch;

import android.view.View;

import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

/**
 * Taps on the items, buttons and selectors of a screen.
 */
public interface OnClickListener {

    void onClick(Dispatch dispatch, NavigationDispatch navigationDispatch);

    void onClick(Dispatch dispatch, NavigationDispatch navigationDispatch, View view, Item item);

    /**
     * The remove button of an item in edit mode.
     */
    void onClick(Item item);

    void onClick(View view, Selector selector);
}
