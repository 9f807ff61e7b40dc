package com.fenbevio.iskilibrary.dispatch;

/**
 * The choice made in a dialog.
 */
public interface DialogOnClickListener {

    /**
     * The entry at viewId of an action sheet (position 0) or an alert (position 1).
     */
    void onClick(int viewId, int position);

    /**
     * The date picked, the month counted from 0.
     */
    void onClick(int year, int month, int day);
}
