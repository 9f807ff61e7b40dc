/*
 * Binds an ItemStackChild to a single LinearLayout that holds the item's child items. Setting the
 * item marks bit 0x1, setting the listener marks 0x2, and invalidateAll marks 0x4. executeBindings
 * clears the bits, applies orientation, background, visibility and size when the item changed or
 * on a full pass, and on any dirty bit hands the child list and listener to
 * HelperModule.styleStackChildStack. It has no included layouts and no click callback of its own.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.R;

public class StackChildStackBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mStackLayout;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemStackChild mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public StackChildStackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root LinearLayout is mapped, at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mStackLayout = (android.widget.LinearLayout) bindings[0];
        this.mStackLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit, contained in both masks 0x5 and 0x7.
                mDirtyFlags = 0x4L;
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
        // Ids match those passed to notifyPropertyChanged in the two setters; any other id returns
        // false.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemStackChild) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemStackChild Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemStackChild getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 falls only under mask 0x7, so a new listener restyles the children without touching
     * orientation, background or size.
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

    /**
     * No observed fields are registered, so nothing ever triggers a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps a setter call made during the pass from being
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int itemOrientation = 0;
        int itemItemsVisible = 0;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild item = mItem;
        java.util.List<com.fenbevio.iskilibrary.custom.model.ItemStackChild> itemItems = null;
        float itemAspectRatio = 0f;
        int itemHeight = 0;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        int itemBackgroundColor = 0;

        // 0x7 covers item, listener and full pass.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 covers only item change and full pass, the cases where layout properties need
            // re-reading.
            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.height
                    itemHeight = item.getHeight();
                    // read item.orientation
                    itemOrientation = item.getOrientation();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.aspectRatio
                    itemAspectRatio = item.getAspectRatio();
                }
            }
            // Items are read on any dirty bit because styleStackChildStack needs them even when
            // only the listener changed.
            if (item != null) {
                // read item.items
                itemItems = item.getItems();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if(itemItems != null) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // read item.items != null ? View.VISIBLE : View.GONE
                itemItemsVisible = ((itemItems) != (null)) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The item's orientation int goes straight to LinearLayout; a null item leaves 0,
            // which is HORIZONTAL.
            this.mStackLayout.setOrientation(itemOrientation);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mStackLayout, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            this.mStackLayout.setVisibility(itemItemsVisible);
            // Width default -1 (MATCH_PARENT) and height default -2 (WRAP_CONTENT) are passed
            // alongside the item's height and ratio.
            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mStackLayout, itemHeight, itemAspectRatio, -1, -2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Gets the possibly null child list and listener on every pass.
            com.fenbevio.iskilibrary.helper.HelperModule.styleStackChildStack(this.mStackLayout, itemItems, onClickListener);
        }
    }

    @NonNull
    public static StackChildStackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildStackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StackChildStackBinding>inflate(inflater, R.layout.stack_child_stack, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StackChildStackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildStackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.stack_child_stack, null, false), bindingComponent);
    }
    @NonNull
    public static StackChildStackBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildStackBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from stack_child_stack, showing the tag found.
        if (!"layout/stack_child_stack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StackChildStackBinding(bindingComponent, view);
    }
}
