/*
 * Binds an ItemScrollCollection, a click listener and a custom view-model listener onto a layout
 * whose root FrameLayout holds a RecyclerView. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings later takes and clears those bits under the object's lock
 * and pushes only the affected values into the views. Bit 0x1 marks the item, 0x2 the click
 * listener, 0x4 the view-model listener, and 0x8 a full invalidation. Instances come from the
 * static inflate and bind methods, and bind checks the root view's tag before constructing.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.fenbevio.iskilibrary.custom.model.ItemScrollCollection;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

public class ListItemScrollCollectionBinding extends ViewDataBinding  {

    /**
     * Both stay null because this layout includes no other layouts and no views are looked up by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8. Each
     * bit records one input changed since the last executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    // item
    @Nullable
    private ItemScrollCollection mItem;
    // onClickListener
    @Nullable
    private OnClickListener mOnClickListener;
    // customViewModelListener
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;

    public ListItemScrollCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0);
        // Collects the 2 tagged views into an array indexed by their binding tag: index 0 is the
        // root FrameLayout and index 1 is the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls inside every mask tested in executeBindings
                // (0x9, 0x9 and 0xf), so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings swaps the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // item
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemScrollCollection) variable);
        }
        // onClickListener
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        // customViewModelListener
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemScrollCollection Item) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // executeBindings reads the field after taking the flags.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemScrollCollection getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock as the setters. A setter running during a
        // bind therefore leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.custom.model.ItemScrollCollection item = mItem;
        // These defaults are what get bound when item is null: background color 0, height 0 and
        // aspect ratio 0.
        int itemBackgroundColor = 0;
        float itemAspectRatio = 0;
        int itemHeight = 0;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener customViewModelListener = mCustomViewModelListener;

        // Only an item change or a full invalidation reaches this block. For example, after only
        // setOnClickListener the flags are 0x2, and 0x2 & 0x9 is 0, so the background and
        // dimensions are skipped.
        if ((dirtyFlags & 0x9L) != 0) {


                if (item != null) {
                    // read item.height
                    itemHeight = item.getHeight();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.aspectRatio
                    itemAspectRatio = item.getAspectRatio();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mboundView0, itemHeight, itemAspectRatio, -1, -2);
        }
        // 0xf covers all four bits, so a change to the item or to either listener restyles the
        // RecyclerView with all three current values together.
        if ((dirtyFlags & 0xfL) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.styleRecyclerView(this.recyclerView, item, onClickListener, customViewModelListener);
        }
    }
    @NonNull
    public static ListItemScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload lets callers supply
        // their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemScrollCollectionBinding)DataBindingUtil.<ListItemScrollCollectionBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_scroll_collection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached anywhere, and then binds it.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_scroll_collection, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemScrollCollectionBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScrollCollectionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/list_item_scroll_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemScrollCollectionBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
