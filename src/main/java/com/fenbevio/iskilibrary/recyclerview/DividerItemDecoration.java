/*
 * Adapter positions decide which rows get a divider. getItemOffsets reserves the divider's height
 * under each such row, and onDraw paints the drawable into that gap for each visible child.
 */
package com.fenbevio.iskilibrary.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider below each of a list's items (not below its header items, nor below the last
 * item or the footer), as high as the separator size, or the drawable's own height when that is 0.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int headerItemSize;
    private final int listItemSize;
    private final int height;

    public DividerItemDecoration(Context context, int resourceId, int headerItemSize, int listItemSize, int separatorSize) {
        this.divider = ContextCompat.getDrawable(context, resourceId);
        this.headerItemSize = headerItemSize;
        this.listItemSize = listItemSize;
        // A drawable without an intrinsic height reports -1, so the height is kept at least 1
        // pixel.
        this.height = separatorSize != 0 ? separatorSize : Math.max(1, divider.getIntrinsicHeight());
    }

    private boolean hasDivider(int position) {
        // With 2 header items and 5 list items, positions 2 to 5 get a divider and 6, the last
        // list item, does not; -1 for a detached view falls below any non-negative header count.
        return position >= headerItemSize && position < headerItemSize + listItemSize - 1;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view)))
            outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child)))
                continue;
            // The divider starts below the child's bottom margin, in the gap that getItemOffsets
            // left.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
