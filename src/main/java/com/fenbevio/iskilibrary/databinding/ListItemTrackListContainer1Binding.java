/*
 * Binds one row layout: an outer LinearLayout holding an included track-list row, and an inner
 * LinearLayout holding two included label views. Callers set an ItemTrackListContainer and an
 * OnClickListener through setItem and setOnClickListener, or through setVariable. Each setter
 * records a bit in mDirtyFlags and requests a rebind. executeBindings later consumes those bits
 * and passes the container's left and right labels to the two label bindings. It passes the
 * container's first list entry and the listener to the track-list binding, then runs pending
 * bindings on the three children. The static inflate and bind factories build instances, and bind
 * rejects views whose tag does not match this layout.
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

import com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

import fenbevio.iskiusa.R;

public class ListItemTrackListContainer1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a new item, 0x2 a new listener and 0x4 a full invalidation; the starting value
     * of -1 is replaced with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ItemTrackListContainer mItem;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ListItemTrackListBinding mboundView01;
    @Nullable
    private final TextViewLabelBinding mboundView11;
    @Nullable
    private final TextViewLabelBinding mboundView12;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private OnClickListener mOnClickListener;

    static {
        // Five binding slots: view index 0 receives the track-list include at slot 4, and view
        // index 1 receives the two label includes at slots 2 and 3, matching the casts in the
        // constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, 
            new String[] {"list_item_track_list"}, 
            new int[] {4}, 
            new int[]{R.layout.list_item_track_list});
        sIncludes.setIncludes(1, 
            new String[] {"text_view_label", "text_view_label"}, 
            new int[] {2, 3}, 
            new int[]{com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        sViewsWithIds = null;
    }

    public ListItemTrackListContainer1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills the five-slot array according to the
        // includes table, so the casts below depend on that slot layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was only needed to locate this view during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ListItemTrackListBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TextViewLabelBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
        	// This is an assignment, not an OR, so pending 0x1 or 0x2 bits are replaced by 0x4.
        	// Nothing is lost, because 0x4 & 0x5 and 0x4 & 0x6 are both nonzero.
        	mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock, and the children are asked only when this binding
            // has nothing pending.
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
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 routes to setItem and id 21 to setOnClickListener. Any other id returns false so
        // the caller can tell the variable is not used here. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (17 == variableId) {
            setItem((ItemTrackListContainer) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemTrackListContainer Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORing keeps other pending bits; if 0x2 is already set, the flags become 0x3 and the
            // next pass updates both groups.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings instead of binding right away, so several setter calls in a
        // row are applied together.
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
        // The owner is passed on to each included binding so they follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no field ids arrive here and no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // marks a new rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenbevio.iskilibrary.custom.model.ItemTrackList> items = null;
        com.fenbevio.iskilibrary.model.Label labelRight = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer item = mItem;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems0 = null;
        com.fenbevio.iskilibrary.model.Label labelLeft = null;

        // 0x5 covers a new item or a full invalidation. A null item leaves the labels and the
        // entry null, which clears the child views. A non-null item whose items list is null still
        // sets both labels.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.labelLeft
                    labelLeft = item.getLabelLeft();
                    // read item.labelRight
                    labelRight = item.getLabelRight();
                    // read item.items
                    items = item.getItems();
                }


                // Only the first entry is read, because this layout has a single track-list slot.
                if (items != null) {
                    // read item.items[0]
                    itemItems0 = getFromList(items, 0);
                }
        }
        // This is the same 0x5 test as above, so the children receive exactly the values just
        // read, nulls included.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView01.setItem(itemItems0);
            this.mboundView11.setLabel(labelLeft);
            this.mboundView12.setLabel(labelRight);
        }
        // 0x6 covers a new listener or a full invalidation; a setItem-only pass (flags 0x1) leaves
        // the child's current listener in place.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setOnClickListener(onClickListener);
        }
        // Runs each child's pending bindings now, on every pass, so the values just passed down
        // show in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static ListItemTrackListContainer1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout resource, so the cast holds only
        // for list_item_track_list_container_1.
        return (ListItemTrackListContainer1Binding) DataBindingUtil.inflate(inflater,
                R.layout.list_item_track_list_container_1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemTrackListContainer1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.list_item_track_list_container_1, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemTrackListContainer1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one with no tag,
        // throws before any field is mapped.
        if (!"layout/list_item_track_list_container_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTrackListContainer1Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
