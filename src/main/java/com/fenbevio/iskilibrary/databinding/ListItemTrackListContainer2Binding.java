/*
 * Binds a row layout whose outer LinearLayout holds two included track-list rows and whose inner
 * LinearLayout holds two included label views. setItem and setOnClickListener, reached directly or
 * through setVariable, store the value, OR a bit into mDirtyFlags and ask for a rebind.
 * executeBindings then takes those bits and hands the container's left and right labels to the
 * label bindings. It hands the container's first two list entries, each with the shared listener,
 * to the two track-list bindings, then runs pending bindings on all four children. The inflate and
 * bind factories create instances, and bind refuses views not tagged for this layout.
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

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

public class ListItemTrackListContainer2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a new item, 0x2 a new listener and 0x4 a full invalidation; the -1 start value
     * is overwritten with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ItemTrackListContainer mItem;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ListItemTrackListBinding mboundView01;
    @Nullable
    private final ListItemTrackListBinding mboundView02;
    @Nullable
    private final TextViewLabelBinding mboundView11;
    @Nullable
    private final TextViewLabelBinding mboundView12;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private OnClickListener mOnClickListener;

    static {
        // Six slots: view 1 gets the label includes at slots 2 and 3, and view 0 gets the two
        // track-list includes at slots 4 and 5. The constructor casts by these same indices.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, 
            new String[] {"text_view_label", "text_view_label"}, 
            new int[] {2, 3}, 
            new int[]{R.layout.text_view_label, R.layout.text_view_label});
        sIncludes.setIncludes(0, 
            new String[] {"list_item_track_list", "list_item_track_list"}, 
            new int[] {4, 5}, 
            new int[]{fenbevio.iskiusa.R.layout.list_item_track_list, fenbevio.iskiusa.R.layout.list_item_track_list});

        sViewsWithIds = null;
    }

    public ListItemTrackListContainer2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots are filled from the includes table above; a layout that differs from that table
        // would break the casts that follow.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag that located this view is no longer needed once it is mapped.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ListItemTrackListBinding) bindings[4];
        // Each included binding is attached as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (ListItemTrackListBinding) bindings[5];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TextViewLabelBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        // Starts with every value due for binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
        	// Replaces rather than ORs: 0x4 passes both the 0x5 and 0x6 tests, so one full pass
        	// covers any bits that were pending.
        	mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock the setters use; the children are consulted only when
            // this binding itself is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 17 and 21 return false and change nothing; the casts throw if the value
        // has the wrong type.
        if (17 == variableId) {
            setItem((ItemTrackListContainer) variable);
        } else if (21 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemTrackListContainer Item) {
        this.mItem = Item;
        synchronized (this) {
            // For example, after setOnClickListener (0x2) and then setItem, the flags are 0x3 and
            // one pass updates both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Schedules a pass rather than binding now, so consecutive setter calls are applied
        // together.
        super.requestRebind();
    }
    @Nullable
    public ItemTrackListContainer getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to all four includes so each child observes the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 was passed to the superclass), so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock; a setter that runs mid-pass sets fresh bits and
            // triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenbevio.iskilibrary.custom.model.ItemTrackList> items = null;
        com.fenbevio.iskilibrary.model.Label labelRight = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems1 = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems0 = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer item = mItem;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        com.fenbevio.iskilibrary.model.Label labelLeft = null;

        // Reached for a new item or a full invalidation. With a null item, all four values stay
        // null and are still pushed down, clearing the child rows and labels.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.labelLeft
                    labelLeft = item.getLabelLeft();
                    // read item.labelRight
                    labelRight = item.getLabelRight();
                    // read item.items
                    items = item.getItems();
                }


                // Reads entries 0 and 1 for the two track-list slots; entries past index 1 are not
                // shown by this layout.
                if (items != null) {
                    // read item.items[0]
                    itemItems0 = getFromList(items, 0);
                    // read item.items[1]
                    itemItems1 = getFromList(items, 1);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView01.setItem(itemItems0);
            this.mboundView02.setItem(itemItems1);
            this.mboundView11.setLabel(labelLeft);
            this.mboundView12.setLabel(labelRight);
        }
        // Both track-list rows share one listener; an item-only pass (flags 0x1) fails this 0x6
        // test and leaves the listeners as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setOnClickListener(onClickListener);
            this.mboundView02.setOnClickListener(onClickListener);
        }
        // Each child's pending bindings run now, on every pass, so the values set above take
        // effect within this pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }

    @NonNull
    public static ListItemTrackListContainer2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid only because this resource id maps to this binding class.
        return (ListItemTrackListContainer2Binding) DataBindingUtil.inflate(inflater,
                fenbevio.iskiusa.R.layout.list_item_track_list_container_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemTrackListContainer2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached from any parent and routed through bind for the tag check.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_track_list_container_2, null, false),
                bindingComponent);
    }

    @NonNull
    public static ListItemTrackListContainer2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, including an untagged one, is rejected with a
        // RuntimeException before any binding is created.
        if (!"layout/list_item_track_list_container_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTrackListContainer2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
