/*
 * Binds one ItemWeb model onto a three-view layout: a root FrameLayout, a WebView and an overlay
 * FrameLayout. setItem and setOnClickListener store their value, set a bit in mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits and
 * pushes only the affected values into the views. The overlay has one click callback, and its
 * handler reads the current item and listener at click time. It forwards the item's dispatch and
 * navigation dispatch to the listener only when at least one of them is present; the static
 * inflate and bind methods create the binding for this layout.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fenbevio.iskiusa.R;

public class ListItemWebBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.webkit.WebView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemWeb mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Pending changes as bits: 0x1 item, 0x2 click listener, 0x4 full rebind. executeBindings also
     * ORs higher bits into its local copy to record which branch of the dispatch checks it took.
     * The constructor's invalidateAll replaces the starting value of -1 with 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public ListItemWebBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Captures the 3 tagged views in index order: root FrameLayout, WebView, overlay
        // FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.webkit.WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass applies the item values and also registers the
        // overlay click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced by the single
                // full-rebind bit; every update block in executeBindings tests for that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; this lock pairs with the one
            // under which executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter: 17 goes to setItem and 21 to
        // setOnClickListener. Any other id leaves the state alone and returns false, and a value
        // of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemWeb) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemWeb Item) {
        // The field is written before the lock is taken; only the dirty-bit update is
        // synchronized. Bit 0x1 makes the next executeBindings reread every item property.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemWeb getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        // Bit 0x2 lies in no mask tested by executeBindings, so a new listener changes no view;
        // the click handler still uses it because it reads mOnClickListener at click time.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter that runs during this pass
            // sets fresh bits for another pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemHeight = 0;
        com.fenbevio.iskilibrary.model.Dispatch itemDispatch = null;
        java.lang.String itemUrl = null;
        float itemAspectRatio = 0f;
        boolean itemAuthentication = false;
        // true when the item has a dispatch or a navigation dispatch
        boolean hasDispatch = false;
        int mboundView2Visibility = 0;
        int itemBackgroundColor = 0;
        boolean itemDispatchNull = false;

        // The field is read once so the whole pass works on a single item, even if setItem
        // replaces it meanwhile.
        com.fenbevio.iskilibrary.custom.model.ItemWeb Item = mItem;

        // Mask 0x5 means the item changed or a full rebind is pending. With a null item every
        // local keeps its default (0, null, false), so the views get height 0, color 0 and a null
        // url.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.height
                    itemHeight = Item.getHeight();
                    // read item.dispatch
                    itemDispatch = Item.getDispatch();
                    // read item.backgroundColor
                    itemBackgroundColor = Item.getBackgroundColor();
                    // read item.url
                    itemUrl = Item.getUrl();
                    // read item.aspectRatio
                    itemAspectRatio = Item.getAspectRatio();
                    // read item.authentication
                    itemAuthentication = Item.getAuthentication();
                }


                // read item.dispatch != null
                itemDispatchNull = (itemDispatch) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                // itemDispatchNull is true when a dispatch exists. Bit 0x40 records that case, and
                // bit 0x20 records a missing dispatch, which is the only case that needs the
                // navigation dispatch read below.
                if(itemDispatchNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: an item with no dispatch but with a navigation dispatch. Its change sets 0x1,
        // the check above adds 0x20, this block finds the navigation dispatch, and hasDispatch
        // becomes true, so the overlay is shown.
        if (((dirtyFlags & 0x20L) != 0)) {
                com.fenbevio.iskilibrary.model.NavigationDispatch ItemNavigationDispatch = null;
                if  (Item != null) {
                    // read item.navigationDispatch
                    ItemNavigationDispatch = Item.getNavigationDispatch();
                }

                // read item.navigationDispatch != null
                hasDispatch = (ItemNavigationDispatch) != (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // A present dispatch forces hasDispatch to true, so its final value is dispatch !=
                // null || navigationDispatch != null.
                if (itemDispatchNull) {
                    hasDispatch = true;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasDispatch) {
                        dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x80L;
                }
            }
                // The overlay is visible only when a click would reach the listener, which matches
                // the conditions checked in _internalCallbackOnClick.
                mboundView2Visibility = hasDispatch ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
                hasDispatch = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            // setViewDimensions receives MATCH_PARENT and WRAP_CONTENT along with the item's
            // height and aspect ratio; HelperModule decides how they combine.
            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mboundView0, itemHeight, itemAspectRatio, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            com.fenbevio.iskilibrary.helper.HelperModule.styleWebView(this.mboundView1, itemUrl, itemAuthentication);
            this.mboundView2.setVisibility(mboundView2Visibility);
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView2, hasDispatch);
        }
        // The click listener is attached only on a full rebind, not on item changes, since the
        // same callback object serves every item.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.fenbevio.iskilibrary.custom.model.ItemWeb Item = mItem;
        // item != null
        boolean modelNull = false;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;

        // modelNull is true when an item exists; a click with no item does nothing.
        modelNull = (Item) != (null);
        if (modelNull) {

            // read item.dispatch
            com.fenbevio.iskilibrary.model.Dispatch itemDispatch = Item.getDispatch();
            // When a dispatch is present, the listener receives it together with a fresh read of
            // the navigation dispatch, which may be null.
            if ((itemDispatch) != (null)) {
                if (onClickListener != null) {
                    // read onClickListener.onClick(item.dispatch, item.navigationDispatch)
                    onClickListener.onClick(itemDispatch, Item.getNavigationDispatch());
                }
            }
            else {
                // read item.navigationDispatch
                com.fenbevio.iskilibrary.model.NavigationDispatch ItemNavigationDispatch = Item.getNavigationDispatch();
                // read item.navigationDispatch != null
                boolean itemDispatchNavigationDispatchNull = (ItemNavigationDispatch) != (null);
                // Without a dispatch, the listener is called only if a navigation dispatch exists,
                // and it then receives a null dispatch.
                if (itemDispatchNavigationDispatchNull) {
                    if (onClickListener != null) {
                        // read onClickListener.onClick(item.dispatch, item.navigationDispatch)
                        onClickListener.onClick(itemDispatch, ItemNavigationDispatch);
                    }
                }
            }
        }
    }
    // Static helpers
    @NonNull
    public static ListItemWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemWebBinding)DataBindingUtil.<ListItemWebBinding>inflate(inflater, R.layout.list_item_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.list_item_web, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemWebBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; binding any other view throws a RuntimeException
        // that includes the tag it found.
        if (!"layout/list_item_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWebBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to super), so a field change
        // never triggers a rebind here.
        return false;
    }
}
