/*
 * Binds an ItemStackChild to a FrameLayout holding a SearchView, and gives
 * HelperModule.styleSearchView the placeholder, input id, current label text, a
 * CustomViewModelListener and a computed visibility. Each setter stores its variable, sets a dirty
 * bit and requests a rebind. executeBindings takes a copy of the bits and clears them under the
 * lock, reads item fields, and pushes them to the views. Bits 0x1 (item) and 0x4 (full rebind)
 * refresh the frame's background and width, while any of 0x1, 0x2 (listener) or 0x4 restyles the
 * search view. There are no click callbacks or included layouts.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class StackChildTextInputBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id lookups, both bound views are found by their layout tags in
        // the two slots of mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The search view is public, so callers can reach it directly from the binding.
     */
    @NonNull
    public final android.support.v7.widget.SearchView searchView;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemStackChild mItem;
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public StackChildTextInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView = (android.support.v7.widget.SearchView) bindings[1];
        this.searchView.setTag(null);
        setRootTag(root);
        // Ensures the first pass refreshes both the frame and the search view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside both 0x5 and 0x7, so a full rebind reapplies background, width
                // and search view styling.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included binding, only this binding's own bits decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 goes to setItem and id 9 to setCustomViewModelListener; other ids return false.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemStackChild) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemStackChild Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 passes both the 0x5 and 0x7 checks, so an item change refreshes the frame
            // and the search view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemStackChild getItem() {
        return mItem;
    }
    public void setCustomViewModelListener(@Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            // Bit 0x2 passes 0x7 but not 0x5, so a new listener only re-runs styleSearchView with
            // freshly read item values, and leaves background and width alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes 0 to the superclass for
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock; a setter running afterwards sets its bit again
        // and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.custom.model.ItemStackChild Item = mItem;
        com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        java.lang.String Item_placeholder = null;
        java.lang.String Item_inputId = null;
        java.lang.String Item_textMainText = null;
        java.lang.String Item_itemType = null;
        com.fenbevio.iskilibrary.model.Label Item_textMain = null;
        int Item_width = 0;
        int color = 0;
        boolean Item_textMainNull = false;
        boolean itemTypeTextInput = false;
        int visibility = 0;

        // Example: when only the listener changed (0x2), this block runs but the inner 0x5 block
        // is skipped. Width and colour stay 0 locally, but they are never applied because the
        // final 0x5 block is skipped too.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                    if (Item != null) {
                        // read Item.width
                        Item_width = Item.getWidth();
                        // read Item.backgroundColor
                        color = Item.getBackgroundColor();
                    }
            }

                // The search view inputs are read on every 0x7 pass; a null item leaves all of
                // them null.
                if (Item != null) {
                    // read Item.inputId
                    Item_inputId = Item.getInputId();
                    // read Item.placeholder
                    Item_placeholder = Item.getPlaceholder();
                    // read Item.textMain
                    Item_textMain = Item.getTextMain();
                }

                // The label text is read only when a label exists; otherwise null goes to
                // styleSearchView.
                if (Item_textMain != null) {
                    // read Item.textMain.text
                    Item_textMainText = Item_textMain.getText();
                }

                // read Item.textMain != null
                Item_textMainNull = (Item_textMain) != (null);

                if((dirtyFlags & 0x7L) != 0) {
                    if(Item_textMainNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // The type is read only when textMain is non-null. "textInput" gives compareTo 0 and so
        // true, "text" gives a non-zero result and so false, and a null type gives 0 and so true.
        if ((dirtyFlags & 0x40L) != 0) {

                if (Item != null) {
                    // read Item.itemType
                    Item_itemType = Item.getItemType();
                }

                // read Item.itemType.compareTo("textInput") == 0, a missing type counts as "textInput"
                itemTypeTextInput = ((Item_itemType != null) ? (Item_itemType.compareTo("textInput")) : (0)) == 0;
        }
        // showInput is true only for an item with a label whose type is "textInput" or missing;
        // every other case yields GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Item.textMain != null ? Item.itemType == "textInput" : false
                boolean showInput = (Item_textMainNull) ? (itemTypeTextInput) : (false);

                if((dirtyFlags & 0x7L) != 0) {
                    if(showInput) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                visibility = (showInput) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The background colour is turned into a drawable and applied only when the item
            // changed or on a full rebind.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(color));
            // The item's width is applied to the root frame itself, since this layout has no inner
            // frame.
            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mboundView0, Item_width);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This binding never calls setVisibility itself: the computed visibility reaches the
            // search view only as an argument to this call, together with the listener.
            com.fenbevio.iskilibrary.helper.HelperModule.styleSearchView(this.searchView, Item_placeholder, Item_inputId, Item_textMainText, customViewModelListener, visibility);
        }
    }

    @NonNull
    public static StackChildTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the stack_child_text_input layout through DataBindingUtil with the given
        // component.
        return (StackChildTextInputBinding)android.databinding.DataBindingUtil.<com.fenbevio.iskilibrary.databinding.StackChildTextInputBinding>inflate(inflater, com.fenbevio.iskilibrary.R.layout.stack_child_text_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StackChildTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind for the tag check.
        return bind(inflater.inflate(com.fenbevio.iskilibrary.R.layout.stack_child_text_input, null, false), bindingComponent);
    }
    @NonNull
    public static StackChildTextInputBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildTextInputBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view lacking this layout's tag is rejected with a RuntimeException before the
        // constructor casts any slot.
        if (!"layout/stack_child_text_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StackChildTextInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): customViewModelListener
        flag 2 (0x4L): null
        flag 3 (0x8L): visibility GONE
        flag 4 (0x10L): visibility VISIBLE
        flag 5 (0x20L): item.textMain != null ? ... : false
        flag 6 (0x40L): item.textMain != null ? item.itemType == "textInput" : ...
    flag mapping end*/
}
