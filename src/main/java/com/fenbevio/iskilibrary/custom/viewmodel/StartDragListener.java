package com.fenbevio.iskilibrary.custom.viewmodel;

import android.support.v7.widget.RecyclerView;

/**
 * A list row's drag handle was touched in edit mode.
 */
public interface StartDragListener {

    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
