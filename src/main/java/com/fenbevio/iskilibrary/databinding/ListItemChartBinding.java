/*
 * Binds an ItemChart model to a single FrameLayout row. setItem records bit 0x1 and invalidateAll
 * records 0x2 in mDirtyFlags under the object lock, and both request a rebind. executeBindings
 * takes and clears the bits and, if either is set, sets the frame's background from the item's
 * color and hands the frame and item to HelperModule.styleChart. The layout has no included
 * layouts and no views mapped by id, so only the root frame is bound.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenbevio.iskilibrary.custom.model.ItemChart;
import com.fenbevio.iskilibrary.helper.HelperModule;

import fenbevio.iskiusa.R;

public class ListItemChartBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemChart mItem;
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = -1L;

    public ListItemChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass, so the background and chart are applied even if no item is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 selects the item; any other id returns false, and a value that is not an ItemChart
        // fails the cast.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemChart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemChart Item) {
        // Every call marks the item dirty, even when the same item is set again, so the chart is
        // restyled on the next pass.
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemChart getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a concurrent setItem schedules a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemChart item = mItem;
        int backgroundColorItem = 0;

        // With a null item the color stays 0, which gives a transparent background.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                backgroundColorItem = item.getBackgroundColor();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColorItem));
            // styleChart receives the item as is, so it is also called with null when no item was
            // set.
            HelperModule.styleChart(this.mboundView0, item);
        }
    }

    @NonNull
    public static ListItemChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemChartBinding>inflate(inflater, R.layout.list_item_chart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_chart, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemChartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for the chart layout is accepted; anything else, including an
        // untagged view, throws a RuntimeException.
        if (!"layout/list_item_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemChartBinding(bindingComponent, view);
    }
}
