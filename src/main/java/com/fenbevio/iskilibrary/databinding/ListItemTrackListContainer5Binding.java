/*
 * Binds a row layout made of an outer linear layout with five included track-list rows and an
 * inner linear layout with two included label views. It feeds an item's left and right labels, its
 * first five list entries and one shared click listener into those included bindings. The setters
 * record dirty bits and request a rebind. executeBindings reads and clears the bits under the
 * lock, copies only the changed values into the children, and then runs the children's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner pass through to all seven child
 * bindings, and the static inflate and bind factories create instances.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

import fenbevio.iskiusa.R;

public class ListItemTrackListContainer5Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: slot 0 is the root layout, slot 1 the inner layout, slots 2–3 the
        // label includes and slots 4–8 the track-list includes; the count must match the 9 passed
        // to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // Includes placed directly under the root view (index 0) land in slots 4 through 8, each
        // inflated from the track-list row layout.
        sIncludes.setIncludes(0,
            new String[] {"list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.list_item_track_list,
                R.layout.list_item_track_list,
                R.layout.list_item_track_list,
                R.layout.list_item_track_list,
                R.layout.list_item_track_list});
        // Includes nested in the inner layout (index 1) land in slots 2 and 3, each a label view.
        sIncludes.setIncludes(1,
            new String[] {"text_view_label", "text_view_label"},
            new int[] {2, 3},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label,
                com.fenbevio.iskilibrary.R.layout.text_view_label});
        // No views are looked up by ID, so mapBindings only needs the include table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding mboundView01;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding mboundView02;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding mboundView03;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding mboundView04;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding mboundView05;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView11;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView12;
    // variables
    @Nullable
    private ItemTrackListContainer mItem;
    @Nullable
    private OnClickListener mOnClickListener;

    public ListItemTrackListContainer5Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here means no observable fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        // The casts below depend on this array's slot order, which sIncludes fixes.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker that bind() checked, once the view has been
        // claimed.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding) bindings[4];
        // Registering each child with this binding ties it to the parent binding.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding) bindings[5];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding) bindings[6];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding) bindings[7];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.fenbevio.iskilibrary.databinding.ListItemTrackListBinding) bindings[8];
        setContainedBinding(this.mboundView05);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        // invalidateAll runs last, after every field is assigned, because it touches all seven
        // child bindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag from the mapping at the bottom. It lies in both masks
                // that executeBindings checks (0x5 and 0x6), so the next pass pushes item data and
                // the listener. Plain assignment is therefore enough: no earlier bit can be lost.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so every nested view refreshes in full rather than only
        // where this binding sets new values.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child in turn, and stops at the
            // first pending one.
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
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * ID 17 maps to the item and 21 to the listener. Any other ID returns false so the caller
     * knows this layout ignores it. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The field is written before the bit is set. A rebind that follows will therefore read
        // the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemTrackListContainer getItem() {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every child gets the same owner, so nested bindings follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
        this.mboundView03.setLifecycleOwner(lifecycleOwner);
        this.mboundView04.setLifecycleOwner(lifecycleOwner);
        this.mboundView05.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared as one step under the lock. A setter that runs while
            // this method is executing then sets a fresh bit for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ItemTrackListContainer item = mItem;
        OnClickListener onClickListener = mOnClickListener;
        com.fenbevio.iskilibrary.model.Label itemLabelLeft = null;
        com.fenbevio.iskilibrary.model.Label itemLabelRight = null;
        java.util.List<com.fenbevio.iskilibrary.custom.model.ItemTrackList> itemItems = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems3 = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems4 = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems1 = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems2Invoke0 = null;
        com.fenbevio.iskilibrary.custom.model.ItemTrackList itemItems0Invoke0 = null;

        // Mask 0x5 is the item bit 0x1 or the invalidate bit 0x4. For example, calling only
        // setItem sets 0x1: 0x1 & 0x5 = 1 runs this branch, while 0x1 & 0x6 = 0 skips the listener
        // branch.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, both labels and all five entries stay null, and the child rows
                // are then set to null.
                if (item != null) {
                    // read item.labelLeft
                    itemLabelLeft = item.getLabelLeft();
                    // read item.labelRight
                    itemLabelRight = item.getLabelRight();
                    // read item.items
                    itemItems = item.getItems();
                }


                // Entries are picked by fixed index 0–4. getFromList yields null for an index past
                // the list's end, so a list of three leaves the fourth and fifth rows with null
                // items.
                if (itemItems != null) {
                    // read getFromList(item.items, 2)
                    itemItems2Invoke0 = getFromList(itemItems, 2);
                    // read getFromList(item.items, 0)
                    itemItems0Invoke0 = getFromList(itemItems, 0);
                    // read getFromList(item.items, 3)
                    itemItems3 = getFromList(itemItems, 3);
                    // read getFromList(item.items, 1)
                    itemItems1 = getFromList(itemItems, 1);
                    // read getFromList(item.items, 4)
                    itemItems4 = getFromList(itemItems, 4);
                }
        }
        // Uses the same mask as the read block above. The values gathered there are pushed only
        // when the item changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {

                // Entry 0 goes to the first included row, through entry 4 to the fifth, whatever
                // the local variable names suggest.
                this.mboundView01.setItem(itemItems0Invoke0);
                this.mboundView02.setItem(itemItems1);
                this.mboundView03.setItem(itemItems2Invoke0);
                this.mboundView04.setItem(itemItems3);
                this.mboundView05.setItem(itemItems4);
                // The left label goes to the first label include and the right label to the
                // second.
                this.mboundView11.setLabel(itemLabelLeft);
                this.mboundView12.setLabel(itemLabelRight);
        }
        // Mask 0x6 is the listener bit 0x2 or the invalidate bit 0x4; all five rows receive the
        // same listener instance.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView01.setOnClickListener(onClickListener);
                this.mboundView02.setOnClickListener(onClickListener);
                this.mboundView03.setOnClickListener(onClickListener);
                this.mboundView04.setOnClickListener(onClickListener);
                this.mboundView05.setOnClickListener(onClickListener);
        }
        // Children run only after their variables have been set above, so they render the new
        // values in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
    }

    @NonNull
    public static ListItemTrackListContainer5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the parent container and the attach choice to DataBindingUtil, which inflates the
        // container layout and creates the binding.
        return (ListItemTrackListContainer5Binding) DataBindingUtil.inflate(inflater, R.layout.list_item_track_list_container_5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTrackListContainer5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the detached view.
        return bind(inflater.inflate(R.layout.list_item_track_list_container_5, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTrackListContainer5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry the tag of this exact layout variant. A view from any other
        // layout is rejected with a RuntimeException before any casting takes place.
        if (!"layout/list_item_track_list_container_5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTrackListContainer5Binding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
