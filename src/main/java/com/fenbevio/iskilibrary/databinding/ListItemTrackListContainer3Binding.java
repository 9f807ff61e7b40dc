/*
 * Binds one container row: an item holding a left label, a right label and a list of track entries
 * is spread over five included child bindings. Those are two label views and three track-list
 * rows, and one click listener is shared by all three rows. Setters record what changed in a
 * bitmask and request a rebind. executeBindings later reads that mask, pushes only the affected
 * values into the children and then flushes each child at once. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all fan out to the same five children, so a child added to the layout must
 * be added to each of them.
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

public class ListItemTrackListContainer3Binding extends ViewDataBinding {
    /**
     * Tells mapBindings which included layouts sit under which parent view and which slots of the
     * bindings array they fill. It is built once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Always null here, because no view besides the included ones is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The three track-list rows get the first three entries of the item's list, in this order.
     */
    @Nullable
    private final ListItemTrackListBinding mboundView01;
    @Nullable
    private final ListItemTrackListBinding mboundView02;
    @Nullable
    private final ListItemTrackListBinding mboundView03;
    /**
     * Inner container that holds the two label includes. Its tag is cleared in the constructor,
     * like the root's.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Shows the item's left label; the next field shows the right one.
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
     * Bitmask of stale inputs: 0x1 item, 0x2 click listener, 0x4 everything. Starting at -1L sets
     * all bits until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 is the root, 1 the inner container, 2 and 3 the labels, and 4 to 6 the
        // track rows. The indices cast in the constructor must match these.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] { "text_view_label", "text_view_label" },
                new int[] { 2, 3 },
                new int[] { com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label });
        // The root's three track-row includes fill slots 4, 5 and 6.
        sIncludes.setIncludes(0,
                new String[] { "list_item_track_list", "list_item_track_list", "list_item_track_list" },
                new int[] { 4, 5, 6 },
                new int[] { R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list });
        sViewsWithIds = null;
    }

    public ListItemTrackListContainer3Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 7 must equal the size given to IncludedLayouts for the casts below to line up.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ListItemTrackListBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (ListItemTrackListBinding) bindings[5];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (ListItemTrackListBinding) bindings[6];
        setContainedBinding(this.mboundView03);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TextViewLabelBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        // Stores this binding on the root, so a later DataBindingUtil lookup of the view returns
        // it.
        setRootTag(root);
        // Marks everything stale, so the first pass binds all values even though no setter has
        // been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 matches both masks, 0x5 and 0x6, in
                // executeBindings, so every value is pushed again.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters and executeBindings use, so a flag set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first child with pending work; later children are not asked.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 goes to setItem and 21 to setOnClickListener. Any other id returns false and changes
        // nothing. A value of the wrong type fails the cast with ClassCastException.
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
            // OR-ing keeps bits from earlier setters that are not yet bound. For example,
            // setOnClickListener then setItem leaves 0x3, and both push blocks in executeBindings
            // run.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id as setVariable, so observers of this binding learn that the item
        // changed.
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
        // No observed fields are registered (the super call passes 0), so no change is ever
        // handled here.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included child gets the same owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs during binding sets fresh bits
            // and triggers another pass instead of being lost.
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
        // These stay null when the item is null or has too few entries, since getFromList yields
        // null then. For example, a two-entry list gives the third row a null item.
        ItemTrackList itemsList0 = null;
        ItemTrackList itemsList1 = null;
        ItemTrackList itemsList2 = null;

        // 0x5 covers a new item (0x1) or a full invalidate (0x4). A listener-only change (0x2)
        // skips all these reads.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, labels and list stay null, and the children are bound to null
            // rather than skipped.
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
        }

        // Uses the same mask as the read block, so values are pushed only in the pass that just
        // read them.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView01.setItem(itemsList0);
            this.mboundView02.setItem(itemsList1);
            this.mboundView03.setItem(itemsList2);
            this.mboundView11.setLabel(ItemLabelLeft);
            this.mboundView12.setLabel(ItemLabelRight);
        }
        // 0x6 covers a new listener or a full invalidate. Every row gets the same listener
        // instance.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setOnClickListener(OnClickListener);
            this.mboundView02.setOnClickListener(OnClickListener);
            this.mboundView03.setOnClickListener(OnClickListener);
        }
        // Runs the children's pending bindings now, so the whole row is current when this call
        // returns.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    @NonNull
    public static ListItemTrackListContainer3Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component; the overloads differ only in whether a parent and a
        // component are given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer3Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, honouring the given parent
        // and attach flag.
        return DataBindingUtil.<ListItemTrackListContainer3Binding>inflate(inflater, R.layout.list_item_track_list_container_3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTrackListContainer3Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer3Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so no parent layout params are applied before
        // bind.
        return bind(inflater.inflate(R.layout.list_item_track_list_container_3, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTrackListContainer3Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListContainer3Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag on the layout's root identifies this layout. A view from any other layout is
        // rejected with a RuntimeException naming its tag.
        if (!"layout/list_item_track_list_container_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTrackListContainer3Binding(bindingComponent, view);
    }
}
