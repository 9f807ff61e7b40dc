/*
 * Binds an ItemStack model to a LinearLayout root whose orientation comes from the item. The root
 * holds up to eleven child slots, each backed by its own LinearLayoutStackChildBinding. Each
 * setter for the item, click listener, view-model listener and scrollCollection flag records a
 * dirty bit and requests a rebind; executeBindings later reads those bits and pushes only the
 * affected values into the views. Item list entries 0 through 10 go to the slots in order, and ten
 * FrameLayouts are shown or hidden by comparing the list size with their index. Every child
 * binding gets the same listeners, list size and aspect ratio, and is invalidated, lifecycle-bound
 * and executed together with this binding.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenbevio.iskilibrary.R;

public class ListItemStackBinding extends ViewDataBinding {

    /**
     * Describes the eleven included child layouts. The static block registers them all under view
     * index 0 and assigns them binding slots 11 to 21, which the constructor reads back from the
     * mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(22);
    /**
     * No view in this layout is looked up by id alone, so mapBindings receives null here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // The three arrays are parallel: the n-th layout name, binding slot and layout resource
        // describe the same include. Adding or removing a slot means changing all three arrays,
        // the 22 passed to IncludedLayouts and mapBindings, the field list, and every per-child
        // call below.
        sIncludes.setIncludes(0,
            new String[] {"linear_layout_stack_child", "linear_layout_stack_child", "linear_layout_stack_child",
                "linear_layout_stack_child", "linear_layout_stack_child", "linear_layout_stack_child",
                "linear_layout_stack_child", "linear_layout_stack_child", "linear_layout_stack_child",
                "linear_layout_stack_child", "linear_layout_stack_child"},
            new int[] {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21},
            new int[] {R.layout.linear_layout_stack_child, R.layout.linear_layout_stack_child,
                R.layout.linear_layout_stack_child, R.layout.linear_layout_stack_child,
                R.layout.linear_layout_stack_child, R.layout.linear_layout_stack_child,
                R.layout.linear_layout_stack_child, R.layout.linear_layout_stack_child,
                R.layout.linear_layout_stack_child, R.layout.linear_layout_stack_child,
                R.layout.linear_layout_stack_child});
    }
    // views
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView0;
    /**
     * Child slot fields map to list entries as follows: mboundView0 holds entry 0, mboundView02 to
     * mboundView09 hold entries 1 to 8, mboundView010 holds entry 9 and mboundView011 holds entry
     * 10.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView010;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView011;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView02;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView03;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView04;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView05;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView06;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView07;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView08;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding mboundView09;
    /**
     * Root view of the layout, binding slot 0. It receives orientation, background, paddings,
     * stack width and dimensions from the item.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * mboundView1 to mboundView10 are the FrameLayouts in slots 1 to 10. The one with suffix n is
     * VISIBLE only when the item list has more than n entries, otherwise GONE. With 3 entries,
     * mboundView1 and mboundView2 show and mboundView3 to mboundView10 are gone.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemStack mItem;
    /**
     * The four variables are written by their setters and read only inside executeBindings. None
     * is observed, so a change made inside the ItemStack after setItem shows only after setItem or
     * invalidateAll runs again.
     */
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;
    /**
     * May be null. executeBindings unboxes it with safeUnbox, which treats null as false, so null
     * behaves like false and the item width is not read.
     */
    @Nullable
    private java.lang.Boolean mScrollCollection;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once through mapBindings, which fills a 22-entry array. Entries
     * 0 to 10 are this layout's own views and entries 11 to 21 are the included child bindings.
     * The public factories reach this only through bind, after the root's tag has been checked.
     */
    public ListItemStackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observable local fields to track, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[11];
        // Registers each included child as contained by this binding. executeBindingsOn at the end
        // of executeBindings then runs the child's pending work in the same pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the layout marker checked in bind. It is cleared here, and
        // setRootTag below then stores this binding on the root.
        this.mboundView01.setTag(null);
        this.mboundView010 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[20];
        setContainedBinding(this.mboundView010);
        this.mboundView011 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[21];
        setContainedBinding(this.mboundView011);
        this.mboundView02 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[12];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[13];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[14];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[15];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[16];
        setContainedBinding(this.mboundView06);
        this.mboundView07 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[17];
        setContainedBinding(this.mboundView07);
        this.mboundView08 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[18];
        setContainedBinding(this.mboundView08);
        this.mboundView09 = (com.fenbevio.iskilibrary.databinding.LinearLayoutStackChildBinding) bindings[19];
        setContainedBinding(this.mboundView09);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Same tag clearing for each FrameLayout. These views carried tags only so that
        // mapBindings could place them in their slots.
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs last so that every final field is assigned before the first full rebind is
        // scheduled.
        invalidateAll();
    }

    /**
     * Marks everything dirty and does the same for all eleven children, then schedules a single
     * rebind. The assignment replaces any pending bits instead of OR-ing them. That loses nothing,
     * because 0x10 is part of every mask executeBindings tests: 0x11, 0x12, 0x14 and 0x19.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit layout: 0x1 item, 0x2 onClickListener, 0x4 customViewModelListener, 0x8
                // scrollCollection, 0x10 everything. Higher bits are set only inside
                // executeBindings, to remember which side of a condition was taken.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        mboundView06.invalidateAll();
        mboundView07.invalidateAll();
        mboundView08.invalidateAll();
        mboundView09.invalidateAll();
        mboundView010.invalidateAll();
        mboundView011.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has dirty bits or any of the eleven children has pending
     * bindings. It stops at the first hit, so later children are not asked. Only the flag read is
     * locked; the child checks run outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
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
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        if (mboundView07.hasPendingBindings()) {
            return true;
        }
        if (mboundView08.hasPendingBindings()) {
            return true;
        }
        if (mboundView09.hasPendingBindings()) {
            return true;
        }
        if (mboundView010.hasPendingBindings()) {
            return true;
        }
        if (mboundView011.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 17 item, 21 onClickListener, 9 customViewModelListener, 25 scrollCollection
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a variable id to its typed setter. An id not listed leaves variableSet false,
        // telling the caller this layout has no such variable. A value of the wrong type fails
        // with ClassCastException at the cast, while null passes through and clears the variable.
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemStack) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else if (25 == variableId) {
            setScrollCollection((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets bit 0x1, notifies observers of property 17 and schedules a rebind; the
     * views change only when executeBindings runs. Setting the same item again still triggers a
     * full item rebind, because old and new values are never compared.
     */
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemStack Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemStack getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 feeds only the 0x12 block in executeBindings, which hands the listener to all eleven
     * children. Item-driven views are not rebound by this setter alone.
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
     * Bit 0x4 selects the 0x14 block, which passes this listener to every child slot and touches
     * nothing else.
     */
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
     * Bit 0x8 is part of mask 0x19, so a change reruns only the root's dimension computation. The
     * item width is read only when the unboxed value is true.
     */
    public void setScrollCollection(@Nullable java.lang.Boolean scrollCollection) {
        this.mScrollCollection = scrollCollection;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getScrollCollection() {
        return mScrollCollection;
    }

    /**
     * Calls the base class first, then forwards the same owner to all eleven children so they
     * share this binding's lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
        mboundView06.setLifecycleOwner(lifecycleOwner);
        mboundView07.setLifecycleOwner(lifecycleOwner);
        mboundView08.setLifecycleOwner(lifecycleOwner);
        mboundView09.setLifecycleOwner(lifecycleOwner);
        mboundView010.setLifecycleOwner(lifecycleOwner);
        mboundView011.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false. No observable fields are registered (the constructor passed 0), so no field
     * change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass. It takes and clears the dirty bits under the lock, computes the
     * needed values, writes them into the views grouped by mask, then runs each child's pending
     * bindings. Locals keep their defaults (0, false, null) when their mask is clean, and the
     * write blocks test the same masks, so those defaults are only written where intended.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a setter running during this pass sets fresh
        // bits and requests another rebind, instead of having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemCount = 0;
        // Fields are copied into locals once, so the whole pass works from a single set of values
        // even if a setter replaces a field meanwhile.
        com.fenbevio.iskilibrary.custom.model.ItemStack item = mItem;
        int itemHeight = 0;
        float itemAspectRatio = 0;
        com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        boolean scrollCollectionBoolean = false;
        java.lang.Boolean scrollCollection = mScrollCollection;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        int itemOrientation = 0;
        int itemBackgroundColor = 0;
        com.fenbevio.iskilibrary.model.Insets itemInsets = null;
        java.util.List<com.fenbevio.iskilibrary.custom.model.ItemStackChild> itemItems = null;
        boolean isItemItemsSizeGt5 = false;
        boolean isItemItemsSizeGt2 = false;
        boolean isItemItemsSizeGt8 = false;
        boolean isItemItemsSizeGt3 = false;
        boolean isItemItemsSizeGt0 = false;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems4 = null;
        int itemItemsSize = 0;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems6 = null;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems2 = null;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems5 = null;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems7 = null;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems9 = null;
        boolean isItemItemsSizeGt6 = false;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems0 = null;
        boolean isItemItemsSizeGt9 = false;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems8 = null;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems10 = null;
        boolean isItemItemsSizeGt10 = false;
        boolean isItemItemsSizeGt4 = false;
        boolean isItemItemsSizeGt1 = false;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems3 = null;
        boolean isItemItemsSizeGt7 = false;
        com.fenbevio.iskilibrary.custom.model.ItemStackChild itemItems1 = null;
        int[] itemPaddings = null;
        int itemWidth = 0;
        int isItemItemsSizeGt8VisibleGone = 0;
        int isItemItemsSizeGt3VisibleGone = 0;
        int isItemItemsSizeGt6VisibleGone = 0;
        int isItemItemsSizeGt9VisibleGone = 0;
        int isItemItemsSizeGt10VisibleGone = 0;
        int isItemItemsSizeGt4VisibleGone = 0;
        int isItemItemsSizeGt1VisibleGone = 0;
        int isItemItemsSizeGt7VisibleGone = 0;
        int isItemItemsSizeGt5VisibleGone = 0;
        int isItemItemsSizeGt2VisibleGone = 0;

        // Mask 0x19 covers item, scrollCollection and full invalidation, the three inputs to the
        // root's dimensions. With a null item, height and aspect ratio stay 0.
        if ((dirtyFlags & 0x19L) != 0) {
            if (item != null) {
                // read item.height
                itemHeight = item.getHeight();
                // read item.aspectRatio
                itemAspectRatio = item.getAspectRatio();
            }
            // read safeUnbox(scrollCollection)
            scrollCollectionBoolean = android.databinding.ViewDataBinding.safeUnbox(scrollCollection);
            // Records the branch: 0x40000000000 means scrollCollection was true and the width must
            // be read, and 0x20000000000 means false. Only the first bit is tested below.
            if((dirtyFlags & 0x19L) != 0) {
                if(scrollCollectionBoolean) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x40000000000L) != 0) {
            // the width is only applied when scrollCollection is set, otherwise it stays 0
            if (item != null) {
                    // read item.width
                    itemWidth = item.getWidth();
            }
        }
        // Mask 0x11 (item or full invalidation) covers everything read from the item's content.
        // With a null item, orientation and background colour stay 0, and insets and items stay
        // null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                // read item.orientation
                itemOrientation = item.getOrientation();
                // read item.backgroundColor
                itemBackgroundColor = item.getBackgroundColor();
                // read item.insets
                itemInsets = item.getInsets();
                // read item.items
                itemItems = item.getItems();
            }


            // A null items list leaves the size at 0, so every size comparison below is false and
            // every slot receives null.
            if((dirtyFlags & 0x11L) != 0) {
                if(itemItems != null) {
                    // read item.items.size()
                    itemItemsSize = itemItems.size();
                }
            }


                // read item.items.size() > 5
                isItemItemsSizeGt5 = (itemItemsSize) > (5);
                // read item.items.size() > 2
                isItemItemsSizeGt2 = (itemItemsSize) > (2);
                // read item.items.size() > 8
                isItemItemsSizeGt8 = (itemItemsSize) > (8);
                // read item.items.size() > 3
                isItemItemsSizeGt3 = (itemItemsSize) > (3);
                // read item.items.size() > 0
                isItemItemsSizeGt0 = (itemItemsSize) > (0);
                // read item.items.size() > 6
                isItemItemsSizeGt6 = (itemItemsSize) > (6);
                // read item.items.size() > 9
                isItemItemsSizeGt9 = (itemItemsSize) > (9);
                // read item.items.size() > 10
                isItemItemsSizeGt10 = (itemItemsSize) > (10);
                // read item.items.size() > 4
                isItemItemsSizeGt4 = (itemItemsSize) > (4);
                // read item.items.size() > 1
                isItemItemsSizeGt1 = (itemItemsSize) > (1);
                // read item.items.size() > 7
                isItemItemsSizeGt7 = (itemItemsSize) > (7);
            // Each branch records whether list entry n exists, and the true-side bit later gates
            // the matching get(n). Example with 4 entries: Gt0 to Gt3 are true, so 0x4000,
            // 0x10000000, 0x100000000000 and 0x1000 are set and entries 0 to 3 are read. Gt4 and
            // higher set only their false-side bits, so slots 4 to 10 keep null.
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt5) {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt2) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt8) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt3) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                // Only one bit per side here, because only the get(0) gate below depends on it;
                // entry 0 has no FrameLayout visibility.
                if(isItemItemsSizeGt0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt6) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt9) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                // Index 10 is the last slot and entries past it are never read. A list of 15 still
                // fills only eleven slots, while every child is given count 15.
                if(isItemItemsSizeGt10) {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt4) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt1) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isItemItemsSizeGt7) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000000L;
                }
            }


                // read item.items.size() > 8 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt8VisibleGone = (isItemItemsSizeGt8) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 3 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt3VisibleGone = (isItemItemsSizeGt3) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 6 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt6VisibleGone = (isItemItemsSizeGt6) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 9 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt9VisibleGone = (isItemItemsSizeGt9) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 10 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt10VisibleGone = (isItemItemsSizeGt10) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 4 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt4VisibleGone = (isItemItemsSizeGt4) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 1 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt1VisibleGone = (isItemItemsSizeGt1) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 7 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt7VisibleGone = (isItemItemsSizeGt7) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 5 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt5VisibleGone = (isItemItemsSizeGt5) ? (View.VISIBLE) : (View.GONE);
                // read item.items.size() > 2 ? View.VISIBLE : View.GONE
                isItemItemsSizeGt2VisibleGone = (isItemItemsSizeGt2) ? (View.VISIBLE) : (View.GONE);
        }
        // Each get(n) runs only when its size > n bit was set, which guarantees itemItems is
        // non-null and index n is in range.
        if ((dirtyFlags & 0x100000000L) != 0) {


                // read item.items.size() > 7 ? item.items.get(7) : null
                itemItems7 = ((isItemItemsSizeGt7) ? (itemItems.get(7)) : (null));
        }
        if ((dirtyFlags & 0x100000000000L) != 0) {


                // read item.items.size() > 2 ? item.items.get(2) : null
                itemItems2 = ((isItemItemsSizeGt2) ? (itemItems.get(2)) : (null));
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {


                // read item.items.size() > 5 ? item.items.get(5) : null
                itemItems5 = ((isItemItemsSizeGt5) ? (itemItems.get(5)) : (null));
        }
        if ((dirtyFlags & 0x400000000000L) != 0) {


                // read item.items.size() > 10 ? item.items.get(10) : null
                itemItems10 = ((isItemItemsSizeGt10) ? (itemItems.get(10)) : (null));
        }
        if ((dirtyFlags & 0x10000L) != 0) {


                // read item.items.size() > 8 ? item.items.get(8) : null
                itemItems8 = ((isItemItemsSizeGt8) ? (itemItems.get(8)) : (null));
        }
        if ((dirtyFlags & 0x4000L) != 0) {


                // read item.items.size() > 0 ? item.items.get(0) : null
                itemItems0 = ((isItemItemsSizeGt0) ? (itemItems.get(0)) : (null));
        }
        if ((dirtyFlags & 0x1000L) != 0) {


                // read item.items.size() > 3 ? item.items.get(3) : null
                itemItems3 = ((isItemItemsSizeGt3) ? (itemItems.get(3)) : (null));
        }
        if ((dirtyFlags & 0x4000000L) != 0) {


                // read item.items.size() > 6 ? item.items.get(6) : null
                itemItems6 = ((isItemItemsSizeGt6) ? (itemItems.get(6)) : (null));
        }
        if ((dirtyFlags & 0x400L) != 0) {


                // read item.items.size() > 9 ? item.items.get(9) : null
                itemItems9 = ((isItemItemsSizeGt9) ? (itemItems.get(9)) : (null));
        }
        if ((dirtyFlags & 0x10000000L) != 0) {


                // read item.items.size() > 1 ? item.items.get(1) : null
                itemItems1 = ((isItemItemsSizeGt1) ? (itemItems.get(1)) : (null));
        }
        if ((dirtyFlags & 0x100000L) != 0) {


                // read item.items.size() > 4 ? item.items.get(4) : null
                itemItems4 = ((isItemItemsSizeGt4) ? (itemItems.get(4)) : (null));
        }
        // Paddings come from the item's insets. Null insets, including those of a null item, pass
        // null to setPaddings.
        if ((dirtyFlags & 0x11L) != 0) {
            if(itemInsets != null) {
                // read item.insets.paddings
                itemPaddings = itemInsets.getPaddings();
            }
        }
        // Item-driven writes. Each child slot gets its list entry or null, the full list size and
        // the parent aspect ratio. The root gets orientation, background, paddings and stack
        // width. A null item is still passed to fixStackWidth, and background colour 0 is still
        // converted into a ColorDrawable.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setItem(itemItems0);
            this.mboundView0.setCount(itemItemsSize);
            this.mboundView0.setParentAspectRatio(itemAspectRatio);
            this.mboundView01.setOrientation(itemOrientation);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView01, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            com.fenbevio.iskilibrary.helper.HelperModule.fixStackWidth(this.mboundView01, item);
            com.fenbevio.iskilibrary.helper.HelperModule.setPaddings(this.mboundView01, itemPaddings);
            this.mboundView010.setItem(itemItems9);
            this.mboundView010.setCount(itemItemsSize);
            this.mboundView010.setParentAspectRatio(itemAspectRatio);
            this.mboundView011.setItem(itemItems10);
            this.mboundView011.setCount(itemItemsSize);
            this.mboundView011.setParentAspectRatio(itemAspectRatio);
            this.mboundView02.setItem(itemItems1);
            this.mboundView02.setCount(itemItemsSize);
            this.mboundView02.setParentAspectRatio(itemAspectRatio);
            this.mboundView03.setItem(itemItems2);
            this.mboundView03.setCount(itemItemsSize);
            this.mboundView03.setParentAspectRatio(itemAspectRatio);
            this.mboundView04.setItem(itemItems3);
            this.mboundView04.setCount(itemItemsSize);
            this.mboundView04.setParentAspectRatio(itemAspectRatio);
            this.mboundView05.setItem(itemItems4);
            this.mboundView05.setCount(itemItemsSize);
            this.mboundView05.setParentAspectRatio(itemAspectRatio);
            this.mboundView06.setItem(itemItems5);
            this.mboundView06.setCount(itemItemsSize);
            this.mboundView06.setParentAspectRatio(itemAspectRatio);
            this.mboundView07.setItem(itemItems6);
            this.mboundView07.setCount(itemItemsSize);
            this.mboundView07.setParentAspectRatio(itemAspectRatio);
            this.mboundView08.setItem(itemItems7);
            this.mboundView08.setCount(itemItemsSize);
            this.mboundView08.setParentAspectRatio(itemAspectRatio);
            this.mboundView09.setItem(itemItems8);
            this.mboundView09.setCount(itemItemsSize);
            this.mboundView09.setParentAspectRatio(itemAspectRatio);
            // Slot 0 has no visibility toggle here, so it keeps its layout-defined visibility even
            // when the list is empty.
            this.mboundView1.setVisibility(isItemItemsSizeGt1VisibleGone);
            this.mboundView10.setVisibility(isItemItemsSizeGt10VisibleGone);
            this.mboundView2.setVisibility(isItemItemsSizeGt2VisibleGone);
            this.mboundView3.setVisibility(isItemItemsSizeGt3VisibleGone);
            this.mboundView4.setVisibility(isItemItemsSizeGt4VisibleGone);
            this.mboundView5.setVisibility(isItemItemsSizeGt5VisibleGone);
            this.mboundView6.setVisibility(isItemItemsSizeGt6VisibleGone);
            this.mboundView7.setVisibility(isItemItemsSizeGt7VisibleGone);
            this.mboundView8.setVisibility(isItemItemsSizeGt8VisibleGone);
            this.mboundView9.setVisibility(isItemItemsSizeGt9VisibleGone);
        }
        // Mask 0x12 (onClickListener or full invalidation). The same listener object goes to all
        // eleven slots, including slots whose item is null.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setOnClickListener(onClickListener);
            this.mboundView010.setOnClickListener(onClickListener);
            this.mboundView011.setOnClickListener(onClickListener);
            this.mboundView02.setOnClickListener(onClickListener);
            this.mboundView03.setOnClickListener(onClickListener);
            this.mboundView04.setOnClickListener(onClickListener);
            this.mboundView05.setOnClickListener(onClickListener);
            this.mboundView06.setOnClickListener(onClickListener);
            this.mboundView07.setOnClickListener(onClickListener);
            this.mboundView08.setOnClickListener(onClickListener);
            this.mboundView09.setOnClickListener(onClickListener);
        }
        // Mask 0x14. As with the click listener, one shared listener instance is handed to every
        // slot.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView0.setCustomViewModelListener(customViewModelListener);
            this.mboundView010.setCustomViewModelListener(customViewModelListener);
            this.mboundView011.setCustomViewModelListener(customViewModelListener);
            this.mboundView02.setCustomViewModelListener(customViewModelListener);
            this.mboundView03.setCustomViewModelListener(customViewModelListener);
            this.mboundView04.setCustomViewModelListener(customViewModelListener);
            this.mboundView05.setCustomViewModelListener(customViewModelListener);
            this.mboundView06.setCustomViewModelListener(customViewModelListener);
            this.mboundView07.setCustomViewModelListener(customViewModelListener);
            this.mboundView08.setCustomViewModelListener(customViewModelListener);
            this.mboundView09.setCustomViewModelListener(customViewModelListener);
        }
        // Width is 0 unless scrollCollection was true (see the 0x40000000000 branch). Height and
        // aspect ratio come from the item whenever it is set.
        if ((dirtyFlags & 0x19L) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mboundView01, itemWidth, itemHeight, itemAspectRatio, -1, -2);
        }
        // Children run only after every value above has been pushed into them, so their views
        // reflect this pass's entries, count and listeners.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
        executeBindingsOn(mboundView06);
        executeBindingsOn(mboundView07);
        executeBindingsOn(mboundView08);
        executeBindingsOn(mboundView09);
        executeBindingsOn(mboundView010);
        executeBindingsOn(mboundView011);
    }

    /**
     * Inflates list_item_stack with the default DataBindingComponent. The parent and attachToRoot
     * follow the usual LayoutInflater meaning.
     */
    @NonNull
    public static com.fenbevio.iskilibrary.databinding.ListItemStackBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Resolves the layout from fenbevio.iskiusa.R rather than the library's R class imported
     * above. DataBindingUtil builds the binding, and the result is cast to this type.
     */
    @NonNull
    public static com.fenbevio.iskilibrary.databinding.ListItemStackBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.fenbevio.iskilibrary.databinding.ListItemStackBinding)android.databinding.DataBindingUtil.<com.fenbevio.iskilibrary.databinding.ListItemStackBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_stack, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.fenbevio.iskilibrary.databinding.ListItemStackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then goes through bind, so the tag check applies.
     */
    @NonNull
    public static com.fenbevio.iskilibrary.databinding.ListItemStackBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_stack, null, false), bindingComponent);
    }
    /**
     * Wraps an existing, already inflated view using the default component.
     */
    @NonNull
    public static com.fenbevio.iskilibrary.databinding.ListItemStackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is this layout's marker string. A view from another layout
     * fails here with a RuntimeException naming the tag it found, rather than failing later on a
     * cast inside the constructor.
     */
    @NonNull
    public static com.fenbevio.iskilibrary.databinding.ListItemStackBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_stack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.fenbevio.iskilibrary.databinding.ListItemStackBinding(bindingComponent, view);
    }
}
