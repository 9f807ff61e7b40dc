/*
 * Binds a container row whose item supplies two labels and a list of track entries to seven
 * included child bindings. Two are label views and four are track-list rows, and the rows also
 * share one click listener. Setters flag their input in a shared bitmask and schedule a rebind.
 * executeBindings consumes the mask, reads only what changed, hands the values to the children and
 * runs their bindings immediately. Every fan-out method (invalidate, pending check, lifecycle,
 * flush) lists the same six children and must be kept in step with the layout.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbevio.iskilibrary.custom.model.ItemTrackList;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.model.Label;

import fenbevio.iskiusa.R;

import java.util.List;

public class ListItemTrackListContainer4Binding extends ViewDataBinding {
    /**
     * Maps each parent view to the included layouts inside it and to the binding-array slots they
     * occupy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null, because only included layouts are looked up; no plain view ids are needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The first of four track rows; row n receives entry n-1 of the item's list.
     */
    @Nullable
    private final ListItemTrackListBinding mboundView01;
    @Nullable
    private final ListItemTrackListBinding mboundView02;
    @Nullable
    private final ListItemTrackListBinding mboundView03;
    @Nullable
    private final ListItemTrackListBinding mboundView04;
    /**
     * Inner container holding the two label includes.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Left label of the item; the next field binds the right label.
     */
    @Nullable
    private final TextViewLabelBinding mboundView11;
    @Nullable
    private final TextViewLabelBinding mboundView12;

    // variables
    @Nullable
    private ItemTrackListContainer mItem;
    @Nullable
    private OnClickListener mOnClickListener;

    /**
     * Bits: 0x1 item changed, 0x2 listener changed, 0x4 rebind all. The initial -1L is overwritten
     * with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 root, 1 inner container, 2 and 3 labels, 4 to 7 the four track rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[] { "text_view_label", "text_view_label" },
                new int[] { 2, 3 },
                new int[] { com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label });
        // Four track-row includes under the root, filling slots 4 through 7 in row order.
        sIncludes.setIncludes(0,
                new String[] { "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list" },
                new int[] { 4, 5, 6, 7 },
                new int[] { R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list });
        sViewsWithIds = null;
    }

    public ListItemTrackListContainer4Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The 8 here must match the IncludedLayouts size, and each cast below reads the slot
        // assigned in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ListItemTrackListBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (ListItemTrackListBinding) bindings[5];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (ListItemTrackListBinding) bindings[6];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (ListItemTrackListBinding) bindings[7];
        setContainedBinding(this.mboundView04);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TextViewLabelBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        // Attaches this binding to the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Forces a full first pass before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it intersects both 0x5 and 0x6, so items, labels and
                // listener are all pushed again.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the lock that guards every write to it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child that still has work; the rest are not queried.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes 17 to setItem and 21 to setOnClickListener, and reports false for any other id
        // without touching state.
        if (17 == variableId) {
            setItem((ItemTrackListContainer) variable);
        } else if (21 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final ItemTrackListContainer Item) {
        this.mItem = Item;
        synchronized(this) {
            // Kept with OR so a listener change still waiting to bind is not dropped. For example,
            // with 0x2 pending this leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id that setVariable maps to setItem.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemTrackListContainer getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable final OnClickListener OnClickListener) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passes 0 fields), so every call returns false.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to all six included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the mask atomically. Changes made while binding runs land in a
            // fresh mask and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        final ItemTrackListContainer Item = mItem;
        // onClickListener
        final OnClickListener OnClickListener = mOnClickListener;
        // item != null
        final boolean ItemJavaLangObjectNull = (Item) != (null);
        // item.items
        List<ItemTrackList> ItemItems = null;
        // item.labelRight
        Label ItemLabelRight = null;
        // item.labelLeft
        Label ItemLabelLeft = null;
        // Each row item stays null when the item or its list is null or the list is shorter. For
        // example, three entries leave itemsList3 null, so the fourth row is bound to null.
        ItemTrackList itemsList0 = null;
        ItemTrackList itemsList1 = null;
        ItemTrackList itemsList2 = null;
        ItemTrackList itemsList3 = null;

        // Only a new item or a full invalidate reaches these reads; a listener-only pass (0x2)
        // skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves labels and list null; the children still receive the nulls below.
            if (ItemJavaLangObjectNull) {
                    // read item.labelRight
                    ItemLabelRight = Item.getLabelRight();
                    // read item.labelLeft
                    ItemLabelLeft = Item.getLabelLeft();
                    // read item.items
                    ItemItems = Item.getItems();
            }
            // read getFromList(item.items, 0)
            itemsList0 = getFromList(ItemItems, 0);
            // read getFromList(item.items, 1)
            itemsList1 = getFromList(ItemItems, 1);
            // read getFromList(item.items, 2)
            itemsList2 = getFromList(ItemItems, 2);
            // read getFromList(item.items, 3)
            itemsList3 = getFromList(ItemItems, 3);
        }

        // Pushed under the same mask as the reads, so only freshly read values are written.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView01.setItem(itemsList0);
            this.mboundView02.setItem(itemsList1);
            this.mboundView03.setItem(itemsList2);
            this.mboundView04.setItem(itemsList3);
            this.mboundView11.setLabel(ItemLabelLeft);
            this.mboundView12.setLabel(ItemLabelRight);
        }
        // Runs for a new listener or a full invalidate, and gives all four rows one shared
        // instance.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setOnClickListener(OnClickListener);
            this.mboundView02.setOnClickListener(OnClickListener);
            this.mboundView03.setOnClickListener(OnClickListener);
            this.mboundView04.setOnClickListener(OnClickListener);
        }
        // Flushes the children synchronously, so labels and rows are bound before this method
        // returns.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    @NonNull
    public static ListItemTrackListContainer4Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default component for the supplied parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer4Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns the binding created for its root.
        return DataBindingUtil.<ListItemTrackListContainer4Binding>inflate(inflater, R.layout.list_item_track_list_container_4, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTrackListContainer4Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer4Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the tag check in bind.
        return bind(inflater.inflate(R.layout.list_item_track_list_container_4, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTrackListContainer4Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer4Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw a RuntimeException that names the tag
        // it found.
        if (!"layout/list_item_track_list_container_4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTrackListContainer4Binding(bindingComponent, view);
    }
}
