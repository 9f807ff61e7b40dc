/*
 * Binds one multi-line list row to an ItemMultiline: up to five text lines, two left images, a
 * right image, a checkmark, drag, remove and second button icons, a disclosure arrow, a background
 * color and a row selector. Setters store the item, the click listener or the
 * CustomViewModelListener, OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits and pushes only the values whose bits were set into the views and
 * the eight included child bindings. Three ObservableInt visibilities on the item are registered
 * as local fields 0, 1 and 3, so their changes set bits through onFieldChange. Clicks on the row,
 * the remove icon and mboundView5 arrive at _internalCallbackOnClick, which reads the current item
 * and listener at click time.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.List;

/**
 * Dirty bits used throughout: 0x1 error-button visibility, 0x2 p2p-button visibility, 0x4 right
 * image binding, 0x8 checkmark visibility, 0x10 item, 0x20 click listener, 0x40 view-model
 * listener, 0x80 full refresh from invalidateAll.
 */
public class ListItemMultilineBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen binding slots, the same count passed to mapBindings; slots 8 to 15 are filled by
        // included layouts, not plain views.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // The LinearLayout in slot 3 hosts five text_view_label includes in slots 10 to 14, which
        // become mboundView31 to mboundView35 and show line0 to line4.
        sIncludes.setIncludes(3, 
            new String[] {"text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label"},
            new int[] {10, 11, 12, 13, 14},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        // The LinearLayout in slot 1 hosts three image_view_image includes: slots 8 and 9 are the
        // two left images, and slot 15 is imageViewImageRight.
        sIncludes.setIncludes(1, 
            new String[] {"image_view_image", "image_view_image", "image_view_image"},
            new int[] {8, 9, 15},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image, fenbevio.iskiusa.R.layout.image_view_image, fenbevio.iskiusa.R.layout.image_view_image});
        // With no id table, every view is located through its binding tag or the include table
        // above.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.ImageView imageViewCheckmark;
    @NonNull
    public final android.widget.ImageView imageViewDrag;
    @Nullable
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewImageRight;
    @NonNull
    public final android.widget.ImageView imageViewRemove;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView11;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView31;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView32;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView33;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView34;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView35;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * May be null; executeBindings then passes null images and labels, color 0, visibility 0 for
     * the three observable-driven views and 8 for the disclosure arrow.
     */
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemMultiline mItem;
    /**
     * Read again inside each click, so a new listener takes effect on the next click; no
     * executeBindings step depends on it.
     */
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Passed, with the selected item, to HelperModule.displayImageIsSelected; replacing it reruns
     * only that step.
     */
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;
    /**
     * The three click callbacks carry source ids 2, 3 and 1 in declaration order; the id, not the
     * field, picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback31;
    @Nullable
    private final View.OnClickListener mCallback29;

    /**
     * Maps the inflated tree into its slots, keeps each view and child binding in a final field,
     * then invalidates so the first pass is a full refresh.
     */
    public ListItemMultilineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imageViewCheckmark = (android.widget.ImageView) bindings[6];
        // Binding tags on mapped views are cleared once mapping is done; only the root is tagged
        // again, by setRootTag.
        this.imageViewCheckmark.setTag(null);
        this.imageViewDrag = (android.widget.ImageView) bindings[2];
        this.imageViewDrag.setTag(null);
        this.imageViewImageRight = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[15];
        // Registers the include as a child of this binding; every include in slots 8 to 15 is
        // registered the same way.
        setContainedBinding(this.imageViewImageRight);
        this.imageViewRemove = (android.widget.ImageView) bindings[4];
        this.imageViewRemove.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[9];
        setContainedBinding(this.mboundView12);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[10];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[11];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[12];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[13];
        setContainedBinding(this.mboundView34);
        this.mboundView35 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[14];
        setContainedBinding(this.mboundView35);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Each wrapper forwards a click to _internalCallbackOnClick with its id; they are made
        // once here and attached to views only during the 0x80 pass.
        mCallback30 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 3);
        mCallback29 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 replaces the bits rather than ORing them; every mask tested in executeBindings
        // includes 0x80, so a full pass reruns all steps and no pending bit is lost.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Child bindings keep their own dirty state, so each one is invalidated separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView34.invalidateAll();
        mboundView35.invalidateAll();
        imageViewImageRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each of the eight included bindings; any
        // pending work returns true at once.
        synchronized(this) {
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
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        if (mboundView34.hasPendingBindings()) {
            return true;
        }
        if (mboundView35.hasPendingBindings()) {
            return true;
        }
        if (imageViewImageRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (17 == variableId) {
                setItem((com.fenbevio.iskilibrary.custom.model.ItemMultiline) variable);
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
     * Bit 0x10 is in every item-dependent mask (0x90, 0x91, 0x92, 0x98, 0xd0), so the next pass
     * re-reads all item properties and re-registers its three observables.
     */
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemMultiline Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemMultiline getItem() {
        return mItem;
    }
    /**
     * Bit 0x20 is set and a rebind requested, yet the listener only matters when a click arrives.
     */
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Bit 0x40 reruns only the 0xd0 step, which re-reads the navigation dispatch and refreshes the
     * selected-image display.
     */
    public void setCustomViewModelListener(@Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView34.setLifecycleOwner(lifecycleOwner);
        mboundView35.setLifecycleOwner(lifecycleOwner);
        imageViewImageRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemErrorButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemP2pButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeImageViewImageRight((com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) object, fieldId);
            case 3 :
                return onChangeItemCheckmarkVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableInt reports its value change with, marks the bit; other
     * field ids are ignored and return false.
     */
    private boolean onChangeItemErrorButtonVisibility(android.databinding.ObservableInt ItemErrorButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemP2pButtonVisibility(android.databinding.ObservableInt ItemP2pButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewImageRight(com.fenbevio.iskilibrary.databinding.ImageViewImageBinding ImageViewImageRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCheckmarkVisibility(android.databinding.ObservableInt ItemCheckmarkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works on one item and one view-model
        // listener even if a setter runs meanwhile.
        ItemMultiline item = mItem;
        CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        int itemErrorButtonVisibilityGet = 0;
        int itemP2pButtonVisibilityGet = 0;
        int itemCheckmarkVisibilityGet = 0;
        ObservableInt itemErrorButtonVisibility = null;
        ObservableInt itemP2pButtonVisibility = null;
        ObservableInt itemCheckmarkVisibility = null;
        Image itemImageLeft = null;
        Image itemImageLeftSecond = null;
        Image imageRight = null;
        Dispatch itemDispatch = null;
        NavigationDispatch itemNavigationDispatch = null;
        List<Label> itemLines = null;
        int itemBackgroundColor = 0;
        boolean itemShowDisclosureIndicator = false;
        int itemLinesSize = 0;
        Label itemLinesGet0 = null;
        int itemLinesGet0Color = 0;
        int disclosureIndicatorVisibility = 0;
        boolean navigationDispatchInitialDispatch = false;
        ItemMultiline selectedItem = null;
        boolean selectorEnabled = false;
        Image imageLeft = null;
        Image imageLeftSecond = null;
        Label line0 = null;
        Label line1 = null;
        Label line2 = null;
        Label line3 = null;
        Label line4 = null;

        // 0xdb is the union of every mask that reads the item; when none of those bits is set, all
        // reads are skipped.
        if ((dirtyFlags & 0xdbL) != 0) {

            // Item or full refresh: each plain item property is read once; a null item leaves
            // images, dispatch and lines null, color 0 and the disclosure flag false.
            if ((dirtyFlags & 0x90L) != 0) {

                if (item != null) {
                    // read item.imageLeft
                    itemImageLeft = item.getImageLeft();
                    // read item.imageLeftSecond
                    itemImageLeftSecond = item.getImageLeftSecond();
                    // read item.imageRight
                    imageRight = item.getImageRight();
                    // read item.dispatch
                    itemDispatch = item.getDispatch();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.lines
                    itemLines = item.getLines();
                    // read item.showDisclosureIndicator
                    itemShowDisclosureIndicator = item.getShowDisclosureIndicator();
                }

                // A null list leaves itemLinesSize at 0, so every line below becomes null and all
                // five labels are cleared.
                if (itemLines != null) {
                    // read item.lines.get(0)
                    itemLinesGet0 = getFromList(itemLines, 0);
                    // read item.lines.size()
                    itemLinesSize = itemLines.size();
                }

                // read !item.showDisclosureIndicator ? View.GONE : View.VISIBLE
                disclosureIndicatorVisibility = !itemShowDisclosureIndicator ? 8 : 0;

                // read item.lines.get(0).color
                itemLinesGet0Color = (itemLinesGet0 != null) ? itemLinesGet0.getColor() : 0;

                // read item.imageLeft != null ? item.imageLeft : item.labelLeft
                if (itemImageLeft != null) {
                    // A left image wins; only when it is null does the label-left value fill the
                    // slot, and a null item gives null.
                    imageLeft = itemImageLeft;
                }
                else {
                    imageLeft = (item != null) ? item.getLabelLeft() : null;
                }
                // read item.imageLeftSecond != null ? item.imageLeftSecond : item.labelLeftSecond
                if (itemImageLeftSecond != null) {
                    // Same rule for the second left slot: its image first, otherwise its label
                    // value.
                    imageLeftSecond = itemImageLeftSecond;
                }
                else {
                    imageLeftSecond = (item != null) ? item.getLabelLeftSecond() : null;
                }

                // read item.lines.size() > n ? item.lines.get(n) : null
                line0 = (itemLinesSize > 0) ? itemLinesGet0 : null;
                // Example: a list of size 2 sets line0 and line1, while line2 to line4 become null
                // and clear their labels.
                line1 = (itemLinesSize > 1) ? getFromList(itemLines, 1) : null;
                line2 = (itemLinesSize > 2) ? getFromList(itemLines, 2) : null;
                line3 = (itemLinesSize > 3) ? getFromList(itemLines, 3) : null;
                line4 = (itemLinesSize > 4) ? getFromList(itemLines, 4) : null;
            }

            // Runs when the item changes (0x10) or its error observable fires (0x1). The
            // observable is re-fetched and re-registered as local field 0; a null item registers
            // null and the value stays 0.
            if ((dirtyFlags & 0x91L) != 0) {

                if (item != null) {
                    // read item.errorButtonVisibility
                    itemErrorButtonVisibility = item.getErrorButtonVisibility();
                }
                else {
                    itemErrorButtonVisibility = null;
                }

                updateRegistration(0, itemErrorButtonVisibility);

                if (itemErrorButtonVisibility != null) {
                    // read item.errorButtonVisibility.get()
                    itemErrorButtonVisibilityGet = itemErrorButtonVisibility.get();
                }
            }
            // Same pattern for p2p visibility, registered as local field 1 and later applied to
            // mboundView5.
            if ((dirtyFlags & 0x92L) != 0) {

                if (item != null) {
                    // read item.p2pButtonVisibility
                    itemP2pButtonVisibility = item.getP2pButtonVisibility();
                }
                else {
                    itemP2pButtonVisibility = null;
                }

                updateRegistration(1, itemP2pButtonVisibility);

                if (itemP2pButtonVisibility != null) {
                    // read item.p2pButtonVisibility.get()
                    itemP2pButtonVisibilityGet = itemP2pButtonVisibility.get();
                }
            }
            // Same pattern for checkmark visibility, registered as local field 3.
            if ((dirtyFlags & 0x98L) != 0) {

                if (item != null) {
                    // read item.checkmarkVisibility
                    itemCheckmarkVisibility = item.getCheckmarkVisibility();
                }
                else {
                    itemCheckmarkVisibility = null;
                }

                updateRegistration(3, itemCheckmarkVisibility);

                if (itemCheckmarkVisibility != null) {
                    // read item.checkmarkVisibility.get()
                    itemCheckmarkVisibilityGet = itemCheckmarkVisibility.get();
                }
            }

            // Runs on item, view-model listener or full refresh. The item is handed on only when
            // it has a navigation dispatch whose getInitialDispatch is true; otherwise
            // selectedItem is null.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (item != null) {
                    // read item.navigationDispatch
                    itemNavigationDispatch = item.getNavigationDispatch();
                }

                navigationDispatchInitialDispatch = (itemNavigationDispatch != null) ? itemNavigationDispatch.getInitialDispatch() : false;
                // the item is only handed on when its navigation dispatch is the initial one
                selectedItem = navigationDispatchInitialDispatch ? item : null;
            }
        }
        // Any bit in 0x90 is also in 0xd0, so itemNavigationDispatch is already read here. The
        // selector is on when either dispatch exists, the same condition the row click checks
        // before calling the listener.
        if ((dirtyFlags & 0x90L) != 0) {
            // read item.dispatch != null ? true : item.navigationDispatch != null
            selectorEnabled = itemDispatch != null || itemNavigationDispatch != null;
        }

        if ((dirtyFlags & 0x90L) != 0) {

                // setImageTintList exists only from API 21, so older builds skip tinting. The
                // checkmark takes the first line's color, or 0 when there is no first line.
                if (getBuildSdkInt() >= 21) {
                    this.imageViewCheckmark.setImageTintList(Converters.convertColorToColorStateList(itemLinesGet0Color));
                }
                this.imageViewImageRight.setImage(imageRight);
                // The item's color int is wrapped as a drawable and set as the root background.
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBackgroundColor));
                HelperModule.setSelector(this.mboundView1, selectorEnabled);
                this.mboundView11.setImage(imageLeft);
                this.mboundView12.setImage(imageLeftSecond);
                this.mboundView31.setLabel(line0);
                this.mboundView32.setLabel(line1);
                this.mboundView33.setLabel(line2);
                this.mboundView34.setLabel(line3);
                this.mboundView35.setLabel(line4);
                // 8 hides the arrow when showDisclosureIndicator is false; 0 shows it when true.
                this.mboundView7.setVisibility(disclosureIndicatorVisibility);
        }
        // A checkmark observable change (0x8) alone reaches only this step, leaving labels and
        // images untouched.
        if ((dirtyFlags & 0x98L) != 0) {

                this.imageViewCheckmark.setVisibility(itemCheckmarkVisibilityGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                // Drag and remove icons both take the error-button visibility value.
                this.imageViewDrag.setVisibility(itemErrorButtonVisibilityGet);
                this.imageViewRemove.setVisibility(itemErrorButtonVisibilityGet);
        }
        // Only the full-refresh bit runs this: click listeners and the 32 default sizes don't
        // depend on the item, so item changes don't re-apply them.
        if ((dirtyFlags & 0x80L) != 0) {

                this.imageViewImageRight.setDefaultWidth(32);
                this.imageViewImageRight.setDefaultHeight(32);
                this.imageViewRemove.setOnClickListener(mCallback30);
                this.mboundView1.setOnClickListener(mCallback29);
                this.mboundView11.setDefaultWidth(32);
                this.mboundView11.setDefaultHeight(32);
                this.mboundView12.setDefaultWidth(32);
                this.mboundView12.setDefaultHeight(32);
                this.mboundView5.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                // The selected item is null unless the initial-dispatch test above passed.
                HelperModule.displayImageIsSelected(this.mboundView1, selectedItem, customViewModelListener);
        }
        if ((dirtyFlags & 0x92L) != 0) {

                // Only the p2p observable or an item or full change updates mboundView5's
                // visibility.
                this.mboundView5.setVisibility(itemP2pButtonVisibilityGet);
        }
        // Children run their own pending updates after this pass has pushed images and labels into
        // them, so those values are applied in the same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView34);
        executeBindingsOn(mboundView35);
        executeBindingsOn(imageViewImageRight);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Row click: the listener is called only for a non-null item that has a dispatch or,
            // failing that, a navigation dispatch. Example: no dispatch but a navigation dispatch
            // gives onClick(null, navigation, view, item); neither gives no call.
            case 1: {
                // localize variables for thread safety
                // item
                com.fenbevio.iskilibrary.custom.model.ItemMultiline item = mItem;
                // onClickListener
                com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
                // item != null
                boolean itemNotNull = false;
                // item.dispatch != null
                boolean dispatchNotNull = false;
                // item.dispatch
                com.fenbevio.iskilibrary.model.Dispatch itemDispatch = null;
                // item.navigationDispatch
                com.fenbevio.iskilibrary.model.NavigationDispatch itemModelNavigationDispatch = null;

                itemNotNull = (item) != (null);
                if (itemNotNull) {

                    itemDispatch = item.getDispatch();

                    dispatchNotNull = (itemDispatch) != (null);
                    if (dispatchNotNull) {

                        if (onClickListener != null) {

                            // onClickListener.onClick(item.dispatch, item.navigationDispatch, view, item)
                            onClickListener.onClick(itemDispatch, item.getNavigationDispatch(), callbackArg_0, item);
                        }
                    }
                    else {

                        itemModelNavigationDispatch = item.getNavigationDispatch();

                        dispatchNotNull = (itemModelNavigationDispatch) != (null);
                        if (dispatchNotNull) {

                            if (onClickListener != null) {

                                // onClickListener.onClick(item.dispatch, item.navigationDispatch, view, item)
                                onClickListener.onClick(itemDispatch, itemModelNavigationDispatch, callbackArg_0, item);
                            }
                        }
                    }
                }
                break;
            }
            // Remove icon: the listener is called whenever it is set, even when the item is null,
            // and then receives null.
            case 2: {
                // localize variables for thread safety
                // item
                com.fenbevio.iskilibrary.custom.model.ItemMultiline item = mItem;
                // onClickListener
                com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
                // onClickListener != null
                boolean onClickListenerNotNull = false;
                onClickListenerNotNull = (onClickListener) != (null);

                if (onClickListenerNotNull) {

                    // onClickListener.onClick(item)
                    onClickListener.onClick(item);
                }
                break;
            }
            // mboundView5 click takes the same single-argument onClick path as the remove icon,
            // with the same null-item behavior.
            case 3: {
                // localize variables for thread safety
                // item
                com.fenbevio.iskilibrary.custom.model.ItemMultiline item = mItem;
                // onClickListener
                com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
                // onClickListener != null
                boolean onClickListenerNotNull = false;
                onClickListenerNotNull = (onClickListener) != (null);

                if (onClickListenerNotNull) {

                    // onClickListener.onClick(item)
                    onClickListener.onClick(item);
                }
                break;
            }
        }
    }

    @NonNull
    public static ListItemMultilineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMultilineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates list_item_multiline into root according to attachToRoot and
        // returns its binding.
        return (ListItemMultilineBinding) DataBindingUtil.inflate(inflater, fenbevio.iskiusa.R.layout.list_item_multiline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemMultilineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMultilineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then binds the new view through the tag check in
        // bind.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_multiline, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemMultilineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMultilineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, throws
        // with the tag found.
        if (!"layout/list_item_multiline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMultilineBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
