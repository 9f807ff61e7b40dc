/*
 * Binds an ItemSnow into a row made of a root FrameLayout and an inner LinearLayout that includes
 * two text_view_label layouts, each driven by its own child TextViewLabelBinding. The item
 * supplies the root's background color and the left and right labels, and the row gets selector
 * styling when the item has a dispatch or a navigation dispatch. Clicks on the inner layout go to
 * a dispatch OnClickListener under the same condition. Dirty bits are 0x1 item, 0x2 listener and
 * 0x4 full invalidation, plus 0x20 and 0x40, which executeBindings adds only to its local copy to
 * choose a branch. Invalidation, pending checks, lifecycle owner and binding passes are all
 * carried down to the two child bindings.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenbevio.iskilibrary.custom.model.ItemSnow;

public class ListItemSnowBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 4 binding slots. setIncludes(1, ...) declares that the view at index 1, the
        // LinearLayout, includes two text_view_label layouts whose bindings go into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"text_view_label", "text_view_label"},
            new int[] {2, 3},
            new int[] { com.fenbevio.iskilibrary.R.layout.text_view_label,
                com.fenbevio.iskilibrary.R.layout.text_view_label});
        sViewsWithIds = null;
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final TextViewLabelBinding mboundView11;
    @Nullable
    private final TextViewLabelBinding mboundView12;
    // item
    @Nullable
    private ItemSnow mItem;
    // onClickListener
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ListItemSnowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 and 1 hold the FrameLayout and LinearLayout, and slots 2 and 3 hold the included
        // child bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextViewLabelBinding) bindings[2];
        // Registers each child binding with this one. The children are then run through
        // executeBindingsOn at the end of every executeBindings.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TextViewLabelBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full rebind also refreshes their label views.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending for this binding, even when its own
        // flags are zero.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // item
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemSnow) variable);
        }
        // onClickListener
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemSnow Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemSnow getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The listener only matters when
            // _internalCallbackOnClick reads it at click time.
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
        // The children receive the same lifecycle owner as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter running during the pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.custom.model.ItemSnow item = mItem;
        int itemBackgroundColor = 0;
        // These stay null when item is null, so both child labels are set to null.
        com.fenbevio.iskilibrary.model.Label itemLabelRightLabel2 = null;
        com.fenbevio.iskilibrary.model.Label itemLabelLeftLabel1 = null;
        com.fenbevio.iskilibrary.model.Dispatch itemDispatch = null;

        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;

        boolean boolean7 = false;
        boolean itemHasDispatchItemNavigationDispatchBoolean = false;
        boolean itemHasDispatchJavaLangObjectNull = false;
        com.fenbevio.iskilibrary.model.NavigationDispatch itemNavigationDispatch = null;

        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.labelLeft
                    itemLabelLeftLabel1 = item.getLabelLeft();
                    // read item.labelRight
                    itemLabelRightLabel2 = item.getLabelRight();
                    // read item.dispatch
                    itemDispatch = item.getDispatch();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                }


                // itemHasDispatchJavaLangObjectNull stays false when the item is null or has no
                // dispatch.
                if (itemDispatch != null) {
                    // read item.dispatch != null
                    itemHasDispatchJavaLangObjectNull = (itemDispatch) != (null);
                }
                // Adds a branch bit only to the local copy: 0x40 when a dispatch exists and 0x20
                // when it does not. mDirtyFlags is left untouched, so these bits never leak into a
                // later pass.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemHasDispatchJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // navigationDispatch is read only when dispatch is absent. For example, an item with a
        // null dispatch and a non-null navigationDispatch sets 0x20, which makes boolean7 true. A
        // null item also sets 0x20, but itemNavigationDispatch stays null, so boolean7 is false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (item != null) {
                    // read item.navigationDispatch
                    itemNavigationDispatch = item.getNavigationDispatch();
                }


                // read item.navigationDispatch != null
                boolean7 = (itemNavigationDispatch) != (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The selector flag is true whenever a dispatch exists; otherwise it takes
                // boolean7. An item with a dispatch therefore never has its navigationDispatch
                // read here.
                if (itemHasDispatchJavaLangObjectNull) {
                    // read item.dispatch != null ? true : item.navigationDispatch != null
                    itemHasDispatchItemNavigationDispatchBoolean = true;
                }
                else {
                    // read item.dispatch != null ? true : item.navigationDispatch != null
                    itemHasDispatchItemNavigationDispatchBoolean = boolean7;
                }
        }
        // The background, selector and both labels are refreshed together on an item change or a
        // full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView1, itemHasDispatchItemNavigationDispatchBoolean);
            this.mboundView11.setLabel(itemLabelLeftLabel1);
            this.mboundView12.setLabel(itemLabelRightLabel2);
        }
        // The click callback is attached only on a full invalidation, because the callback itself
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
        }
        // Runs the children's own pending bindings, such as the labels set above, on every pass,
        // whatever this binding's flags were.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.fenbevio.iskilibrary.custom.model.ItemSnow item = mItem;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        // item.dispatch
        com.fenbevio.iskilibrary.model.Dispatch itemDispatch = null;
        // item.navigationDispatch
        com.fenbevio.iskilibrary.model.NavigationDispatch itemNavigationDispatch = null;
        // item.dispatch != null
        boolean itemDispatchJavaLangObjectNull = false;
        // item.navigationDispatch != null
        boolean itemNavigationDispatchJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemDispatch = item.getDispatch();

            itemDispatchJavaLangObjectNull = (itemDispatch) != (null);
            if (itemDispatchJavaLangObjectNull) {

                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {

                    onClickListener.onClick(itemDispatch, item.getNavigationDispatch());
                }
            }
            else {

                itemNavigationDispatch = item.getNavigationDispatch();

                itemNavigationDispatchJavaLangObjectNull = (itemNavigationDispatch) != (null);
                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (itemNavigationDispatchJavaLangObjectNull && onClickListenerJavaLangObjectNull) {

                    onClickListener.onClick(itemDispatch, itemNavigationDispatch);
                }
            }
        }
    }
    @NonNull
    public static ListItemSnowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSnowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemSnowBinding)DataBindingUtil.<ListItemSnowBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_snow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSnowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSnowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root tag through bind.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_snow, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemSnowBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSnowBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout, including one with a null tag, throws
        // RuntimeException.
        if (!"layout/list_item_snow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSnowBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
