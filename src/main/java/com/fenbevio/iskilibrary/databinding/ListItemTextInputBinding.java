/*
 * Binds a list row holding a search view to an ItemTextInput. The outer frame takes the item's
 * background color. HelperModule.styleSearchView receives the item's placeholder, input id, main
 * label text and the CustomViewModelListener. Setters record dirty bits and request a rebind.
 * executeBindings reads and clears those bits under the object's lock and then applies only the
 * values those bits cover.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fenbevio.iskiusa.R;

public class ListItemTextInputBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static
    {
        // No included layouts, so mapBindings fills only two slots: the frame and the search view.
        sIncludes = null;
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.SearchView searchView;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemTextInput mItem;
    /**
     * Starts with every bit set, but the constructor's invalidateAll sets it to 0x4 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemTextInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView = (android.support.v7.widget.SearchView) bindings[1];
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks in executeBindings, so a full invalidate reapplies
                // the background and the search view styling.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemTextInput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls inside mask 0x7 but not 0x5, so a new listener restyles the search view and
     * leaves the background untouched.
     */
    public void setCustomViewModelListener(@Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemTextInput Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemTextInput getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits under the lock keeps any change made during binding for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPlaceholder = null;
        java.lang.String itemInputId = null;
        java.lang.String itemTextMainText = null;
        int itemBackgroundColor = 0;
        android.graphics.drawable.Drawable itemBackgroundColorConvertColorToDrawable = null;
        com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        com.fenbevio.iskilibrary.custom.model.ItemTextInput item = mItem;
        com.fenbevio.iskilibrary.model.Label itemTextMain = null;

        // Runs for any of the item, listener or full-invalidate bits. A null item or a null
        // textMain leaves the strings null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.placeholder
                    itemPlaceholder = item.getPlaceholder();
                    // read item.inputId
                    itemInputId = item.getInputId();
                    // read item.textMain
                    itemTextMain = item.getTextMain();
                }


                if (itemTextMain != null) {
                    // read item.textMain.text
                    itemTextMainText = itemTextMain.getText();
                }
            // Example: setting only the listener gives dirtyFlags 0x2, and 0x2 & 0x5 is 0, so the
            // color is not read. A null item converts color value 0.
            if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                }
                // read item.backgroundColor.convertColorToDrawable
                itemBackgroundColorConvertColorToDrawable = android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemBackgroundColorConvertColorToDrawable);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives all four values together on each pass that reaches here, including a pass
            // where only the listener changed.
            com.fenbevio.iskilibrary.helper.HelperModule.styleSearchView(this.searchView, itemPlaceholder, itemInputId, itemTextMainText, customViewModelListener);
        }
    }
    @NonNull
    public static ListItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ListItemTextInputBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemTextInputBinding>inflate(inflater, R.layout.list_item_text_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ListItemTextInputBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds the view.
        return bind(inflater.inflate(R.layout.list_item_text_input, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTextInputBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTextInputBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, and throws a RuntimeException that
        // shows the tag found.
        if (!"layout/list_item_text_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTextInputBinding(bindingComponent, view);
    }
}
