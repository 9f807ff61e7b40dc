/*
 * Binds one list row to an ItemText. The outer frame gets the item's background color, an included
 * label binding gets the item's main text, and the inner frame is styled through
 * HelperModule.setSelector according to whether the item has a dispatch or a navigation dispatch.
 * Setters store a variable, set a dirty bit and request a rebind. executeBindings later reads and
 * clears those bits under the object's lock and applies only the affected values. Taps on the
 * inner frame go to _internalCallbackOnClick, which reads the item and listener at tap time.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListItemTextBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Declares the one included layout: the view at index 0 holds text_view_label, and its binding
     * lands in slot 2 of the mapped bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static
    {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"text_view_label"},
            new int[] {2},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Single click handler, built in the constructor with source id 1, that routes taps back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemText mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs. All reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a three-slot array: slots 0 and 1 with the two frames, and slot 2 with the
        // included label binding declared in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings sets all views and attaches the
        // click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes both masks tested in executeBindings
                // (0x5 and 0x4), so every value is recomputed.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included label binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemText) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemText Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemText getItem() {
        return mItem;
    }
    /**
     * Sets bit 0x2, but no branch in executeBindings tests it, so a new listener changes no view.
     * It takes effect only because the click path reads mOnClickListener at tap time.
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

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a setter that runs during binding keeps
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemBackgroundColor = 0;
        boolean looksClickable = false;
        android.graphics.drawable.Drawable itemBackgroundColorConvertColorToDrawable = null;
        boolean itemDispatchIsNotNull = false;
        boolean itemNavigationDispatchIsNotNull = false;
        com.fenbevio.iskilibrary.custom.model.ItemText item = mItem;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        com.fenbevio.iskilibrary.model.Dispatch dispatchToDispatch = null;
        com.fenbevio.iskilibrary.model.Label itemTextMain = null;
        com.fenbevio.iskilibrary.model.NavigationDispatch itemNavigationDispatch = null;

        // Runs for bit 0x1 or 0x4. A null item leaves the color at 0 and the text and dispatch
        // null, so the row is reset rather than left with the previous item's values.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.dispatch
                    dispatchToDispatch = item.getDispatch();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.textMain
                    itemTextMain = item.getTextMain();
                }


                // read item.dispatch != null
                itemDispatchIsNotNull = (dispatchToDispatch) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDispatchIsNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // the navigation dispatch is only consulted when there is no dispatch
        if ((dirtyFlags & 0x20L) != 0) {


                if (item != null) {
                    // read item.navigationDispatch
                    itemNavigationDispatch = item.getNavigationDispatch();
                }


                // read item.navigationDispatch != null
                itemNavigationDispatchIsNotNull = (itemNavigationDispatch) != (null);
        }

        // Example: no dispatch but a navigation dispatch sets 0x20, reads a non-null navigation
        // dispatch and yields true. A dispatch alone gives true without that second read. Having
        // neither gives false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read (item.dispatch != null) ? true : (item.navigationDispatch != null)
                looksClickable = itemDispatchIsNotNull ? true : itemNavigationDispatchIsNotNull;
            if((dirtyFlags & 0x5L) != 0) {
                if(looksClickable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read item.backgroundColor.convertColorToDrawable
                itemBackgroundColorConvertColorToDrawable = android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setLabel(itemTextMain);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView01, itemBackgroundColorConvertColorToDrawable);
            // The clickable flag uses the same dispatch and navigation-dispatch tests that decide
            // whether a tap reaches the listener.
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView1, looksClickable);
        }
        // The click handler is attached only on a full invalidate. It never needs rebinding
        // because it reads the item and listener itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback14);
        }
        // Lets the included label binding apply its own pending changes after receiving the new
        // label.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.fenbevio.iskilibrary.custom.model.ItemText item = mItem;
        boolean itemIsNotNull = false;
        boolean itemDispatchIsNull = false;
        // OnClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        // OnClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // item.dispatch
        com.fenbevio.iskilibrary.model.Dispatch dispatchToDispatch = null;
        // item.navigationDispatch != null
        boolean itemDispatchIsNotNull = false;



        // A null item makes a tap do nothing. With a dispatch, the listener gets that dispatch
        // plus the navigation dispatch, which may be null. Without a dispatch, the listener is
        // called only when a navigation dispatch exists. A null listener turns every case into a
        // no-op.
        itemIsNotNull = (item) != (null);
        if (itemIsNotNull) {


            dispatchToDispatch = item.getDispatch();

            itemDispatchIsNull = (dispatchToDispatch) == (null);
            if (itemDispatchIsNull) {


                com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch = item.getNavigationDispatch();

                itemDispatchIsNotNull = (navigationDispatch) != (null);
                if (itemDispatchIsNotNull) {




                    onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                    if (onClickListenerJavaLangObjectNull) {



                        // dispatchToDispatch is null on this branch, so the listener receives only
                        // the navigation dispatch.
                        onClickListener.onClick(dispatchToDispatch, navigationDispatch);
                    }
                }
            }
            else {


                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {


                    com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch_1 = item.getNavigationDispatch();
                    onClickListener.onClick(dispatchToDispatch, navigationDispatch_1);
                }
            }
        }
    }
    @NonNull
    public static ListItemTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ListItemTextBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemTextBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ListItemTextBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view has no parent layout params, then validates its tag
        // and binds it.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_text, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTextBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTextBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout can be bound. Any other tag, including none,
        // throws a RuntimeException that names the tag found.
        if (!"layout/list_item_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTextBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): looksClickable false
        flag 4 (0x10L): looksClickable true
        flag 5 (0x20L): item.dispatch == null
        flag 6 (0x40L): item.dispatch != null
    flag mapping end*/
}
