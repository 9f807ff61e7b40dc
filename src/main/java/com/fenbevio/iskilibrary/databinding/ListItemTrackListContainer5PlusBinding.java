/*
 * Binds a container list item that shows up to fifteen track rows and a left and a right label,
 * using the Android data binding library. The constructor maps the inflated view tree into a root
 * LinearLayout, fifteen included ListItemTrackListBinding rows, two included TextViewLabelBinding
 * labels and nine FrameLayout wrappers. Setting the item or the click listener sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits, passes list entries,
 * labels, visibilities and the shared listener into the rows, and then runs each included binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to every included
 * binding.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenbevio.iskilibrary.custom.model.ItemTrackList;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.model.Label;

import fenbevio.iskiusa.R;

import java.util.List;

public class ListItemTrackListContainer5PlusBinding extends ViewDataBinding {
    /**
     * Include table for mapBindings: the view in binding slot 0 hosts fifteen list_item_track_list
     * rows stored in slots 13 to 27, and the view in slot 1 hosts two text_view_label layouts in
     * slots 11 and 12, for 28 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings looks up no extra views by id beyond the tagged and included ones.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout in slot 0, which the include table gives as the parent of the fifteen
     * track rows.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Row for list index 0 (binding slot 13). Rows take indices in order: mboundView02 to
     * mboundView09 take indices 1 to 8, and mboundView010 to mboundView015 take indices 9 to 14.
     */
    @Nullable
    private final ListItemTrackListBinding mboundView01;
    /**
     * Row for list index 9. Like every row from index 6 on, it is hidden when the list is too
     * short to reach its index.
     */
    @Nullable
    private final ListItemTrackListBinding mboundView010;
    @Nullable
    private final ListItemTrackListBinding mboundView011;
    @Nullable
    private final ListItemTrackListBinding mboundView012;
    @Nullable
    private final ListItemTrackListBinding mboundView013;
    @Nullable
    private final ListItemTrackListBinding mboundView014;
    @Nullable
    private final ListItemTrackListBinding mboundView015;
    @Nullable
    private final ListItemTrackListBinding mboundView02;
    @Nullable
    private final ListItemTrackListBinding mboundView03;
    @Nullable
    private final ListItemTrackListBinding mboundView04;
    @Nullable
    private final ListItemTrackListBinding mboundView05;
    @Nullable
    private final ListItemTrackListBinding mboundView06;
    @Nullable
    private final ListItemTrackListBinding mboundView07;
    @Nullable
    private final ListItemTrackListBinding mboundView08;
    @Nullable
    private final ListItemTrackListBinding mboundView09;
    /**
     * LinearLayout in slot 1, which the include table gives as the parent of the two label
     * layouts.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * FrameLayout whose visibility follows list index 14, the same value used for row
     * mboundView015. mboundView2 to mboundView9 follow indices 6 to 13 in turn.
     */
    @NonNull
    private final FrameLayout mboundView10;
    /**
     * Gets ItemTrackListContainer.getLabelLeft. mboundView12 gets getLabelRight.
     */
    @Nullable
    private final TextViewLabelBinding mboundView11;
    @Nullable
    private final TextViewLabelBinding mboundView12;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final FrameLayout mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final FrameLayout mboundView8;
    @NonNull
    private final FrameLayout mboundView9;
    /**
     * Bit 1 marks a new item, bit 2 a new click listener and bit 4 a full invalidate.
     * executeBindings tests the masks 5 and 6, so a full invalidate rebinds both paths.
     */
    private long mDirtyFlags;
    /**
     * Container whose two labels and item list drive the whole binding. Null is allowed and binds
     * the same as an empty list with null labels.
     */
    @Nullable
    private ItemTrackListContainer mItem;
    /**
     * Listener shared by all fifteen track rows. It is never passed to the label bindings.
     */
    @Nullable
    private OnClickListener mOnClickListener;

    static {
        // The 28 here must match the slot count that the constructor passes to mapBindings, or the
        // includes would not fit the bindings array.
        sIncludes = new IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[]{"list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list", "list_item_track_list"}, new int[]{13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27}, new int[]{R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list, R.layout.list_item_track_list});
        sIncludes.setIncludes(1, new String[]{"text_view_label", "text_view_label"}, new int[]{11, 12}, new int[]{com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        sViewsWithIds = null;
    }

    /**
     * Maps the tagged view tree into 28 slots and keeps each view. It clears the tags of plain
     * views and registers each included binding as contained, so it rebinds along with this one.
     * The bind methods check the root tag before calling this; the constructor itself does not.
     */
    public ListItemTrackListContainer5PlusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so the binding counts as pending until invalidateAll replaces the
        // value with 4 below.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag has served mapBindings in finding this view, so it is cleared once the view is
        // stored.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ListItemTrackListBinding) bindings[13];
        setContainedBinding(this.mboundView01);
        this.mboundView010 = (ListItemTrackListBinding) bindings[22];
        setContainedBinding(this.mboundView010);
        this.mboundView011 = (ListItemTrackListBinding) bindings[23];
        setContainedBinding(this.mboundView011);
        this.mboundView012 = (ListItemTrackListBinding) bindings[24];
        setContainedBinding(this.mboundView012);
        this.mboundView013 = (ListItemTrackListBinding) bindings[25];
        setContainedBinding(this.mboundView013);
        this.mboundView014 = (ListItemTrackListBinding) bindings[26];
        setContainedBinding(this.mboundView014);
        this.mboundView015 = (ListItemTrackListBinding) bindings[27];
        setContainedBinding(this.mboundView015);
        this.mboundView02 = (ListItemTrackListBinding) bindings[14];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (ListItemTrackListBinding) bindings[15];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (ListItemTrackListBinding) bindings[16];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (ListItemTrackListBinding) bindings[17];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (ListItemTrackListBinding) bindings[18];
        setContainedBinding(this.mboundView06);
        this.mboundView07 = (ListItemTrackListBinding) bindings[19];
        setContainedBinding(this.mboundView07);
        this.mboundView08 = (ListItemTrackListBinding) bindings[20];
        setContainedBinding(this.mboundView08);
        this.mboundView09 = (ListItemTrackListBinding) bindings[21];
        setContainedBinding(this.mboundView09);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextViewLabelBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TextViewLabelBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view, so later lookups through the view find it.
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings pushes the item, the listener
        // and all visibilities.
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit, invalidates each included binding so they redo their own bindings
     * too, then schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: pending item or listener bits are replaced by 4, which
            // still meets both masks 5 and 6.
            this.mDirtyFlags = 4;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView01.invalidateAll();
        this.mboundView02.invalidateAll();
        this.mboundView03.invalidateAll();
        this.mboundView04.invalidateAll();
        this.mboundView05.invalidateAll();
        this.mboundView06.invalidateAll();
        this.mboundView07.invalidateAll();
        this.mboundView08.invalidateAll();
        this.mboundView09.invalidateAll();
        this.mboundView010.invalidateAll();
        this.mboundView011.invalidateAll();
        this.mboundView012.invalidateAll();
        this.mboundView013.invalidateAll();
        this.mboundView014.invalidateAll();
        this.mboundView015.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has unprocessed flags or when any of the seventeen included bindings
     * reports pending work. Its own flags are read under the lock before any child is asked.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings() || this.mboundView12.hasPendingBindings() || this.mboundView01.hasPendingBindings() || this.mboundView02.hasPendingBindings() || this.mboundView03.hasPendingBindings() || this.mboundView04.hasPendingBindings() || this.mboundView05.hasPendingBindings() || this.mboundView06.hasPendingBindings() || this.mboundView07.hasPendingBindings() || this.mboundView08.hasPendingBindings() || this.mboundView09.hasPendingBindings() || this.mboundView010.hasPendingBindings() || this.mboundView011.hasPendingBindings() || this.mboundView012.hasPendingBindings() || this.mboundView013.hasPendingBindings() || this.mboundView014.hasPendingBindings() || this.mboundView015.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Chooses by variable id: 17 sets the item, 21 sets the click listener, and any other id
     * returns false with nothing changed. A value of the wrong type for 17 or 21 throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (17 == variableId) {
            setItem((ItemTrackListContainer) variable);
        } else if (21 != variableId) {
            return false;
        } else {
            setOnClickListener((OnClickListener) variable);
        }
        return true;
    }

    /**
     * Stores the container, sets bit 1 under the lock, notifies observers of property 17 and
     * schedules a rebind. The views change only when executeBindings runs later, not within this
     * call.
     */
    public void setItem(@Nullable ItemTrackListContainer Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public ItemTrackListContainer getItem() {
        return this.mItem;
    }

    /**
     * Same pattern as setItem, with bit 2 and property 21. The listener reaches the rows only on
     * the next executeBindings.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    /**
     * Passes the owner to this binding and to each of the seventeen included bindings, so all of
     * them observe against the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
        this.mboundView03.setLifecycleOwner(lifecycleOwner);
        this.mboundView04.setLifecycleOwner(lifecycleOwner);
        this.mboundView05.setLifecycleOwner(lifecycleOwner);
        this.mboundView06.setLifecycleOwner(lifecycleOwner);
        this.mboundView07.setLifecycleOwner(lifecycleOwner);
        this.mboundView08.setLifecycleOwner(lifecycleOwner);
        this.mboundView09.setLifecycleOwner(lifecycleOwner);
        this.mboundView010.setLifecycleOwner(lifecycleOwner);
        this.mboundView011.setLifecycleOwner(lifecycleOwner);
        this.mboundView012.setLifecycleOwner(lifecycleOwner);
        this.mboundView013.setLifecycleOwner(lifecycleOwner);
        this.mboundView014.setLifecycleOwner(lifecycleOwner);
        this.mboundView015.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter called while binding is in
            // progress sets a fresh bit and causes another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemTrackListContainer item = this.mItem;
        OnClickListener click = this.mOnClickListener;
        ItemTrackList item00 = null;
        ItemTrackList item01 = null;
        ItemTrackList item02 = null;
        ItemTrackList item03 = null;
        ItemTrackList item04 = null;
        ItemTrackList item05 = null;
        ItemTrackList item06 = null;
        ItemTrackList item07 = null;
        ItemTrackList item08 = null;
        ItemTrackList item09 = null;
        ItemTrackList item10 = null;
        ItemTrackList item11 = null;
        ItemTrackList item12 = null;
        ItemTrackList item13 = null;
        ItemTrackList item14 = null;
        Label labelLeft = null;
        Label labelRight = null;
        int visibility06 = 0;
        int visibility07 = 0;
        int visibility08 = 0;
        int visibility09 = 0;
        int visibility10 = 0;
        int visibility11 = 0;
        int visibility12 = 0;
        int visibility13 = 0;
        int visibility14 = 0;
        // Mask 5 means the item changed or everything was invalidated. The list, labels and
        // visibilities are recomputed only in that case.
        if ((j & 5) != 0) {
            List<ItemTrackList> items = null;
            if (item != null) {
                labelLeft = item.getLabelLeft();
                labelRight = item.getLabelRight();
                items = item.getItems();
            }
            // Stays 0 when the item or its list is null. All slots from 6 to 14 are then hidden,
            // and slots 0 to 5 receive null items.
            int size = 0;
            if (items != null) {
                // getFromList returns null for an index past the end of the list, so a short list
                // leaves trailing rows with null items. For example, a list of size 8 fills
                // indices 0 to 7 and gives null for 8 to 14.
                item11 = getFromList(items, 11);
                item07 = getFromList(items, 7);
                item02 = getFromList(items, 2);
                item13 = getFromList(items, 13);
                item05 = getFromList(items, 5);
                item10 = getFromList(items, 10);
                item08 = getFromList(items, 8);
                item00 = getFromList(items, 0);
                item03 = getFromList(items, 3);
                item12 = getFromList(items, 12);
                item06 = getFromList(items, 6);
                size = items.size();
                item09 = getFromList(items, 9);
                item01 = getFromList(items, 1);
                item14 = getFromList(items, 14);
                item04 = getFromList(items, 4);
            }
            // Slots from index 6 on are only shown when the list has that many items
            boolean hasItem12 = size > 12;
            boolean hasItem07 = size > 7;
            boolean hasItem10 = size > 10;
            boolean hasItem13 = size > 13;
            boolean hasItem09 = size > 9;
            boolean hasItem06 = size > 6;
            boolean hasItem11 = size > 11;
            boolean hasItem14 = size > 14;
            boolean hasItem08 = size > 8;
            if ((j & 5) != 0) {
                if (hasItem12) {
                    j |= 65536;
                } else {
                    j |= 32768;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem07) {
                    j |= 262144;
                } else {
                    j |= 131072;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem10) {
                    j |= 16384;
                } else {
                    j |= 8192;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem13) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem09) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem06) {
                    j |= 1024;
                } else {
                    j |= 512;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem11) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem14) {
                    j |= 1048576;
                } else {
                    j |= 524288;
                }
            }
            if ((j & 5) != 0) {
                if (hasItem08) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. With size 8, hasItem06 and hasItem07 are true,
            // so those slots show, and indices 8 to 14 get 8 and are removed from the layout.
            visibility12 = hasItem12 ? 0 : 8;
            visibility07 = hasItem07 ? 0 : 8;
            visibility10 = hasItem10 ? 0 : 8;
            visibility13 = hasItem13 ? 0 : 8;
            visibility09 = hasItem09 ? 0 : 8;
            visibility06 = hasItem06 ? 0 : 8;
            visibility11 = hasItem11 ? 0 : 8;
            visibility14 = hasItem14 ? 0 : 8;
            visibility08 = hasItem08 ? 0 : 8;
        }
        // Rows for indices 0 to 5 only ever get new items here; their visibility is never set, so
        // they stay visible even with null items. Rows 6 to 14 get both an item and a visibility,
        // and each FrameLayout mirrors the row of the same index.
        if ((j & 5) != 0) {
            this.mboundView01.setItem(item00);
            this.mboundView010.setItem(item09);
            this.mboundView010.getRoot().setVisibility(visibility09);
            this.mboundView011.setItem(item10);
            this.mboundView011.getRoot().setVisibility(visibility10);
            this.mboundView012.setItem(item11);
            this.mboundView012.getRoot().setVisibility(visibility11);
            this.mboundView013.setItem(item12);
            this.mboundView013.getRoot().setVisibility(visibility12);
            this.mboundView014.setItem(item13);
            this.mboundView014.getRoot().setVisibility(visibility13);
            this.mboundView015.setItem(item14);
            this.mboundView015.getRoot().setVisibility(visibility14);
            this.mboundView02.setItem(item01);
            this.mboundView03.setItem(item02);
            this.mboundView04.setItem(item03);
            this.mboundView05.setItem(item04);
            this.mboundView06.setItem(item05);
            this.mboundView07.setItem(item06);
            this.mboundView07.getRoot().setVisibility(visibility06);
            this.mboundView08.setItem(item07);
            this.mboundView08.getRoot().setVisibility(visibility07);
            this.mboundView09.setItem(item08);
            this.mboundView09.getRoot().setVisibility(visibility08);
            // mboundView10 takes the visibility for index 14, not for index 10, because the frames
            // mboundView2 to mboundView10 cover indices 6 to 14.
            this.mboundView10.setVisibility(visibility14);
            this.mboundView11.setLabel(labelLeft);
            this.mboundView12.setLabel(labelRight);
            this.mboundView2.setVisibility(visibility06);
            this.mboundView3.setVisibility(visibility07);
            this.mboundView4.setVisibility(visibility08);
            this.mboundView5.setVisibility(visibility09);
            this.mboundView6.setVisibility(visibility10);
            this.mboundView7.setVisibility(visibility11);
            this.mboundView8.setVisibility(visibility12);
            this.mboundView9.setVisibility(visibility13);
        }
        // Mask 6 means the listener changed or everything was invalidated. All fifteen rows
        // receive the same listener, whether or not they are visible.
        if ((j & 6) != 0) {
            this.mboundView01.setOnClickListener(click);
            this.mboundView010.setOnClickListener(click);
            this.mboundView011.setOnClickListener(click);
            this.mboundView012.setOnClickListener(click);
            this.mboundView013.setOnClickListener(click);
            this.mboundView014.setOnClickListener(click);
            this.mboundView015.setOnClickListener(click);
            this.mboundView02.setOnClickListener(click);
            this.mboundView03.setOnClickListener(click);
            this.mboundView04.setOnClickListener(click);
            this.mboundView05.setOnClickListener(click);
            this.mboundView06.setOnClickListener(click);
            this.mboundView07.setOnClickListener(click);
            this.mboundView08.setOnClickListener(click);
            this.mboundView09.setOnClickListener(click);
        }
        // Runs after every input above is assigned, so each included binding binds the values just
        // set. It is called for all seventeen included bindings, even when this binding's own
        // flags were clear.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView01);
        executeBindingsOn(this.mboundView02);
        executeBindingsOn(this.mboundView03);
        executeBindingsOn(this.mboundView04);
        executeBindingsOn(this.mboundView05);
        executeBindingsOn(this.mboundView06);
        executeBindingsOn(this.mboundView07);
        executeBindingsOn(this.mboundView08);
        executeBindingsOn(this.mboundView09);
        executeBindingsOn(this.mboundView010);
        executeBindingsOn(this.mboundView011);
        executeBindingsOn(this.mboundView012);
        executeBindingsOn(this.mboundView013);
        executeBindingsOn(this.mboundView014);
        executeBindingsOn(this.mboundView015);
    }

    /**
     * Uses the default binding component. When a parent is given, attachToRoot decides whether the
     * new view is added to it.
     */
    @NonNull
    public static ListItemTrackListContainer5PlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer5PlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for this layout, and the result is cast to
        // this class.
        return (ListItemTrackListContainer5PlusBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_track_list_container_5_plus, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemTrackListContainer5PlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer5PlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.list_item_track_list_container_5_plus, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemTrackListContainer5PlusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTrackListContainer5PlusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view, including one with a
        // null tag, throws a RuntimeException that names the tag it found.
        if ("layout/list_item_track_list_container_5_plus_0".equals(view.getTag())) {
            return new ListItemTrackListContainer5PlusBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Always false: the constructor registers no observable fields (the count passed to super is
     * 0), so no field change can call for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
