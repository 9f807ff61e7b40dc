/*
 * Binds an ItemStackChild to a layout made of an outer FrameLayout, an inner FrameLayout and an
 * included label binding, and sends clicks on the inner frame to a dispatch OnClickListener. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings later takes
 * a copy of the bits and clears them under the object lock, works out background colour, width,
 * selector state, label and visibility from the item, and pushes them to the views. The click
 * callback reads the item and listener at click time, not from the last binding pass. Instances
 * come from the static inflate and bind methods, which all end in the constructor.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the callback Listener lets mCallback5 forward clicks on the inner frame to
 * _internalCallbackOnClick.
 */
public class StackChildTextBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: the root frame is 0, the inner frame is 1, and slot 2 is
        // the text_view_label binding, which setIncludes places inside view 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"text_view_label"},
            new int[] {2},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        // With null, no view is looked up by id, so every bound view must be found by its layout
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Receives the item's label in executeBindings, and its own pending work runs through
     * executeBindingsOn at the end of the same pass.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView11;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemStackChild mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows this to the
     * full-rebind bit 0x4 before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public StackChildTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the three slots from the tagged views and the include described by sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[2];
        // Registers the included label binding as a child of this binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Ending the constructor with invalidateAll makes the first binding pass take every
        // branch, including the one that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed because 0x4 alone passes both the 0x5
                // check (item values) and the 0x4 check (click listener).
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its label is redrawn in the same pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included label also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 goes to setItem and id 21 to setOnClickListener; any other id returns false,
        // telling the caller this binding has no such variable.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemStackChild) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemStackChild Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5, so the next pass recomputes every item-derived value but
            // does not reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemStackChild getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests: the listener is read when a click
            // happens, so a new one takes effect on the next click with no view update.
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
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setter that runs after this snapshot sets its bit again and requests another rebind,
        // so its change is picked up in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.custom.model.ItemStackChild Item = mItem;
        com.fenbevio.iskilibrary.model.Dispatch Item_dispatch = null;
        com.fenbevio.iskilibrary.model.Label Item_textMain = null;
        java.lang.String Item_itemType = null;
        int Item_width = 0;
        int color = 0;
        boolean Item_dispatchNull = false;
        boolean Item_textMainNull = false;
        boolean itemTypeText = false;
        boolean Item_navigationDispatchNull = false;
        boolean selector = false;
        int visibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the defaults stay: width 0, colour 0, and null dispatch and
                // textMain, which leads to visibility GONE and selector false.
                if (Item != null) {
                    // read Item.dispatch
                    Item_dispatch = Item.getDispatch();
                    // read Item.width
                    Item_width = Item.getWidth();
                    // read Item.backgroundColor
                    color = Item.getBackgroundColor();
                    // read Item.textMain
                    Item_textMain = Item.getTextMain();
                }

                // read Item.dispatch != null
                Item_dispatchNull = (Item_dispatch) != (null);

                // read Item.textMain != null
                Item_textMainNull = (Item_textMain) != (null);

                // These bits go only into the local copy and steer the blocks below: 0x10 makes
                // the item type be read, and 0x80 makes navigationDispatch be checked.
                if((dirtyFlags & 0x5L) != 0) {
                    if(Item_dispatchNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(Item_textMainNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // The type is read only when textMain is non-null. "text" gives compareTo 0 and so true,
        // "textInput" gives a non-zero result and so false, and a null type gives 0 and so true.
        if ((dirtyFlags & 0x10L) != 0) {
                if (Item != null) {
                    // read Item.itemType
                    Item_itemType = Item.getItemType();
                }

                // read Item.itemType.compareTo("text") == 0, a missing type counts as "text"
                itemTypeText = ((Item_itemType != null) ? (Item_itemType.compareTo("text")) : (0)) == 0;
        }
        // navigationDispatch is checked only when dispatch is null, because otherwise selector is
        // already true.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Item.navigationDispatch != null
                Item_navigationDispatchNull = ((Item != null) ? (Item.getNavigationDispatch()) : (null)) != (null);
        }
        // For example, textMain set, type "text", dispatch null and navigationDispatch set give
        // showText true (VISIBLE) and selector true.
        if ((dirtyFlags & 0x5L) != 0) {

                // read Item.textMain != null ? Item.itemType == "text" : false
                boolean showText = (Item_textMainNull) ? (itemTypeText) : (false);
                // read Item.dispatch != null ? true : Item.navigationDispatch != null
                selector = (Item_dispatchNull) ? (true) : (Item_navigationDispatchNull);

                if((dirtyFlags & 0x5L) != 0) {
                    if(showText) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(selector) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // GONE removes the whole outer frame from layout whenever the item is not a text
                // child with a label.
                visibility = (showText) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The background colour int is turned into a drawable; a null item gives colour 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(color));
            this.mboundView0.setVisibility(visibility);
            // The item's width (0 without an item) and the selector flag are handed to
            // HelperModule together with the inner frame.
            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mboundView1, Item_width);
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView1, selector);
            // The label is only stored on the included binding here; it is applied when
            // executeBindingsOn runs below.
            this.mboundView11.setLabel(Item_textMain);
        }
        // The listener is attached only on a full rebind, and it stays attached across later item
        // changes because it reads the item at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
        // Runs the included binding's pending work after its label has been set, so the label
        // shows in this same pass.
        executeBindingsOn(mboundView11);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item
        com.fenbevio.iskilibrary.custom.model.ItemStackChild Item = mItem;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;

        // Without an item a click does nothing.
        if ((Item) != (null)) {
            // Item.dispatch
            com.fenbevio.iskilibrary.model.Dispatch ItemDispatch = Item.getDispatch();

            // dispatch takes precedence: the listener receives it together with
            // navigationDispatch, which may be null.
            if ((ItemDispatch) != (null)) {
                if ((onClickListener) != (null)) {
                    onClickListener.onClick(ItemDispatch, Item.getNavigationDispatch());
                }
            }
            else {
                // Item.navigationDispatch
                com.fenbevio.iskilibrary.model.NavigationDispatch ItemNavigationDispatch = Item.getNavigationDispatch();

                // Otherwise the listener receives a null dispatch and the navigation dispatch, and
                // nothing happens if both are null. A click therefore has an effect exactly when
                // selector is true and a listener is set.
                if ((ItemNavigationDispatch) != (null) && (onClickListener) != (null)) {
                    onClickListener.onClick(ItemDispatch, ItemNavigationDispatch);
                }
            }
        }
    }

    @NonNull
    public static StackChildTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (StackChildTextBinding)android.databinding.DataBindingUtil.<com.fenbevio.iskilibrary.databinding.StackChildTextBinding>inflate(inflater, fenbevio.iskiusa.R.layout.stack_child_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StackChildTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view through bind for the tag check.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.stack_child_text, null, false), bindingComponent);
    }
    @NonNull
    public static StackChildTextBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildTextBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag, for example one inflated from another layout, is
        // rejected with a RuntimeException before any casting in the constructor.
        if (!"layout/stack_child_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StackChildTextBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): item.textMain != null ? ... : false
        flag 4 (0x10L): item.textMain != null ? item.itemType == "text" : ...
        flag 5 (0x20L): selector false
        flag 6 (0x40L): selector true
        flag 7 (0x80L): item.dispatch != null ? ... : item.navigationDispatch != null
        flag 8 (0x100L): item.dispatch != null ? true : ...
        flag 9 (0x200L): visibility GONE
        flag 10 (0x400L): visibility VISIBLE
    flag mapping end*/
}
