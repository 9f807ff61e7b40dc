/*
 * Binds the list_item_webcam_scroll_collection layout, a frame that holds a RecyclerView, to three
 * values: an item, a click listener and a view-model listener. Each setter sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings clears the bits, paints the frame with the
 * item's background color when the item changed, and hands all three values to
 * HelperModule.styleRecyclerView when any of them changed. Bit 0x8, set by invalidateAll, forces
 * both steps.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fenbevio.iskiusa.R;

public class ListItemWebcamScrollCollectionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Holds one bit per input plus 0x8 for a full refresh, guarded by this. It starts as all ones,
     * and the constructor's invalidateAll call resets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Kept as a public field, so code holding the binding can reach the list without a view
     * lookup.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemScrollCollection mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;

    public ListItemWebcamScrollCollectionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 2 bound views: index 0 is the root frame and index 1 the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone matches both masks used in executeBindings, 0x9 and 0xf.
                mDirtyFlags = 0x8L;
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

    /**
     * Routes ids 17, 21 and 9 to their setters and returns false for any other id. A value of the
     * wrong type throws ClassCastException, while null is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemScrollCollection) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in both masks, so a new item repaints the background and also restyles the list.
     */
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemScrollCollection Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemScrollCollection getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 is only in mask 0xf, so a listener change restyles the list but leaves the
     * background as it is.
     */
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public void setCustomViewModelListener(@Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    /**
     * Snapshots and clears the bits under the lock, so a setter that runs during this pass is
     * picked up by the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.custom.model.ItemScrollCollection item = mItem;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        int itemBackgroundColor = 0;
        android.graphics.drawable.Drawable androidConvertersConvertColorToDrawableItemBackgroundColor = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0x9 is a subset of 0xf, so the color is read only when the item changed or
            // everything did. A null item leaves the color at 0, which
            // Converters.convertColorToDrawable turns into a ColorDrawable with that value.
            if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                }


                // read Converters.convertColorToDrawable(item.backgroundColor)
                androidConvertersConvertColorToDrawableItemBackgroundColor = android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor);
            }
        }
        // Applies the drawable built above; both steps use the same 0x9 mask, so the drawable is
        // always fresh here.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidConvertersConvertColorToDrawableItemBackgroundColor);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes the current item, listener and view-model listener together even when only
            // one of them changed. Any of the three may be null at this point.
            com.fenbevio.iskilibrary.helper.HelperModule.styleRecyclerView(this.recyclerView, item, onClickListener, customViewModelListener);
        }
    }
    @NonNull
    public static ListItemWebcamScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemWebcamScrollCollectionBinding>inflate(inflater, R.layout.list_item_webcam_scroll_collection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWebcamScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamScrollCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.list_item_webcam_scroll_collection, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemWebcamScrollCollectionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamScrollCollectionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before a binding
        // is built.
        if (!"layout/list_item_webcam_scroll_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWebcamScrollCollectionBinding(bindingComponent, view);
    }

    /**
     * With no observable fields registered (the constructor passes 0), there is never a field
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): customViewModelListener
        flag 3 (0x8L): null
    flag mapping end*/
}
