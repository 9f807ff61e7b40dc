/*
 * Binds one heading row in a list: a FrameLayout whose background takes the item's colour, and a
 * TextView styled from the item's main label. Setting either variable, directly or through
 * setVariable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the item and applies only the view updates whose
 * bits are set. Every static inflate and bind overload ends in the constructor, which maps the two
 * views and marks everything dirty so the first pass fills every view.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.ItemP2pTextHeading;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Label;

public class ListItemP2pTextHeadingBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no extra views with ids, mapBindings finds only the views
        // tagged for binding.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private ItemP2pTextHeading mItem;
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;

    public ListItemP2pTextHeadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds the 2 tagged views by index: 0 is the root FrameLayout and 1 the
        // TextView, and the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The constructor marks everything dirty so that the first executeBindings applies every
        // view, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh, and both masks tested in executeBindings (0x5
                // and 0x7) include it, so every view update runs; plain assignment is enough
                // because this bit already covers the item and listener bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists from any set call or invalidateAll until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17 and 9 select the item and the listener; any other id returns false, and an object
        // of the wrong type throws ClassCastException at the cast.
        if (17 == variableId) {
            setItem((ItemP2pTextHeading) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemP2pTextHeading Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; it falls under both masks 0x5 and 0x7, so the background,
            // line limits and text style are all reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // requestRebind only schedules executeBindings, so several set calls before the pass are
        // applied together.
        super.requestRebind();
    }
    @Nullable
    public ItemP2pTextHeading getItem() {
        return mItem;
    }
    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            // Bit 0x2 marks only the listener: it matches mask 0x7, so styleTextView runs again,
            // but not mask 0x5, so the background and line settings are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change from inside the item can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a variable set during the pass sets
        // fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemBackgroundColor = 0;
        boolean isSingleLine = false;
        ItemP2pTextHeading Item = mItem;
        TextUtils.TruncateAt ellipsize = null;
        Label TextMain = null;
        int maxLines = 0;
        CustomViewModelListener CustomViewModelListener = mCustomViewModelListener;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    // read item.backgroundColor
                    itemBackgroundColor = Item.getBackgroundColor();
                }
            }

            // TextMain is read whenever any bit is set, because styleTextView needs it even when
            // only the listener changed.
            if (Item != null) {
                // read item.TextMain
                TextMain = Item.getTextMain();
            }


            if ((dirtyFlags & 0x5L) != 0) {
                // read textSingleLine
                isSingleLine = (TextMain != null) ? TextMain.isSingleLine() : false;
                if((dirtyFlags & 0x5L) != 0) {
                    if(isSingleLine) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read (textSingleLine) ? (1) : (Integer.MAX_VALUE)
                maxLines = ((isSingleLine) ? (1) : (Integer.MAX_VALUE));
                // read (textSingleLine) ? (android.text.TextUtils.TruncateAt.END) : (null)
                ellipsize = ((isSingleLine) ? (TextUtils.TruncateAt.END) : (null));
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item the colour stays 0, which converts to a fully transparent
            // ColorDrawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBackgroundColor));
            this.mboundView1.setMaxLines(maxLines);
            this.mboundView1.setEllipsize(ellipsize);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The label colour and size come from resources on each call, and the listener is
            // handed through unchanged.
            HelperModule.styleTextView(this.mboundView1, TextMain, getColorFromResource(mboundView1, R.color.labelColor), this.mboundView1.getResources().getInteger(R.integer.labelSize), CustomViewModelListener);
        }
    }

    @NonNull
    public static ListItemP2pTextHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemP2pTextHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic inflate returns ViewDataBinding, so the result is cast to this class.
        return (ListItemP2pTextHeadingBinding) DataBindingUtil.inflate(inflater, fenbevio.iskiusa.R.layout.list_item_p2p_text_heading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemP2pTextHeadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemP2pTextHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_p2p_text_heading, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemP2pTextHeadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemP2pTextHeadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one, throws
        // RuntimeException.
        if (!"layout/list_item_p2p_text_heading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemP2pTextHeadingBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): customViewModelListener
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): text is not single line
        flag 4 (0x10L), flag 6 (0x40L): text is single line
    flag mapping end*/
}
