/*
 * Binds an ItemListHeader to a header row: an outer FrameLayout holding a clickable LinearLayout
 * with a left label, a right image and a right label, each an included binding. Setting the item
 * or listener stores it, marks a bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots those bits, reads the item's labels, image, background colour and dispatch fields, and
 * hands them to the views and included bindings. One click callback forwards the item's dispatch
 * and navigation dispatch to the listener at click time, and the static inflate and bind methods
 * build instances after checking the root view's tag.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.ItemListHeader;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

public class ListItemListHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots. The LinearLayout in slot 1 includes text_view_label,
        // image_view_image and text_view_label into slots 2, 3 and 4, the order in which the
        // constructor reads them into mboundView11, 12 and 13.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"text_view_label", "image_view_image", "text_view_label"},
            new int[] {2, 3, 4},
            new int[] {R.layout.text_view_label, fenbevio.iskiusa.R.layout.image_view_image, R.layout.text_view_label});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView11;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView12;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView13;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemListHeader mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;
    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 full invalidate. It holds -1 until the constructor's
     * invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ListItemListHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed children here, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included binding is registered as contained, and it is also forwarded to explicitly
        // in invalidateAll, hasPendingBindings and setLifecycleOwner.
        this.mboundView11 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits inside both masks executeBindings tests (0x5 and 0x4), so a full
                // invalidate rewrites every view and reattaches the click listener. The three
                // included bindings are invalidated as well.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding keeps its own dirty state, so any one of them can keep this row
        // pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 17 and 21 go to setItem and setOnClickListener. Id 25, which the image row accepts,
        // is unknown here and returns false like any other id.
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemListHeader) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemListHeader Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: after setItem alone mDirtyFlags is 0x1, which passes mask 0x5 but not 0x4.
            // Labels, image, colour and selector are rewritten, while the fixed image size and the
            // listener stay as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemListHeader getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // 0x2 is in no mask of executeBindings; the click callback reads mOnClickListener at
            // click time.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so changes inside the included bindings never mark this
        // row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the setters' lock, so bits set during binding survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemListHeader item = mItem;
        Label itemLabelLeft = null;
        Label itemLabelRight = null;
        Image itemImageRight = null;
        int itemBackgroundColor = 0;
        boolean itemDispatchNotNull = false;

        // A null item leaves labels and image null and the background colour 0. Those values are
        // still pushed to the views below, which clears what a previous item showed.
        if ((dirtyFlags & 0x5L) != 0) {
            Dispatch itemDispatch = null;

                // read item
            if (item != null) {
                    // read item.imageRight
                    itemImageRight = item.getImageRight();
                    // read item.labelLeft
                    itemLabelLeft = item.getLabelLeft();
                    // read item.labelRight
                    itemLabelRight = item.getLabelRight();
                    // read item.dispatch
                    itemDispatch = item.getDispatch();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
            }

                    // read item.dispatch != null
                    itemDispatchNotNull = itemDispatch != null;
            // Of the bits added here, only 0x20 (dispatch null) is read later, to decide whether
            // the navigation dispatch needs to be read.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDispatchNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // read item.navigationDispatch != null
        boolean itemNavigationDispatchNotNull = (dirtyFlags & 0x20L) != 0 && (item != null ? item.getNavigationDispatch() : null) != null;
        // The row is clickable when the item has a dispatch or, failing that, a navigation
        // dispatch. For example, a null dispatch with a set navigation dispatch gives true; both
        // null gives false, and setSelector is told the row cannot be clicked.
        boolean itemClickable;
        if ((dirtyFlags & 0x5L) != 0) {
                // read item.dispatch != null ? true : item.navigationDispatch != null
                itemClickable = itemDispatchNotNull || itemNavigationDispatchNotNull;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemClickable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        else {
            itemClickable = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBackgroundColor));
                HelperModule.setSelector(this.mboundView1, itemClickable);
                this.mboundView11.setLabel(itemLabelLeft);
                this.mboundView12.setImage(itemImageRight);
                this.mboundView13.setLabel(itemLabelRight);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView1.setOnClickListener(mCallback17);
                // The right image gets a fixed default size of 16 by 16, set only on a full
                // invalidate along with the click listener.
                this.mboundView12.setDefaultWidth(16);
                this.mboundView12.setDefaultHeight(16);
        }
        // The included bindings run their own pending work after receiving their label and image
        // above.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView13);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item and listener are copied to locals once, so a concurrent setter cannot change them
        // between the checks and the call.
        final com.fenbevio.iskilibrary.custom.model.ItemListHeader item = mItem;
        // localize variables for thread safety
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        if (item != null) {
                // read item.dispatch
                Dispatch itemDispatch = item.getDispatch();
            // A non-null dispatch goes first, passed with the item's navigation dispatch, which
            // may be null. Otherwise only a non-null navigation dispatch triggers the listener,
            // paired with a null dispatch. Unlike the image row, the clicked view and the item are
            // not passed on.
            if (itemDispatch != null) {
                if (onClickListener != null) {
                        onClickListener.onClick(itemDispatch, item.getNavigationDispatch());
                }
            }
            else {
                // read item.navigationDispatch
                NavigationDispatch itemNavigationDispatch = item.getNavigationDispatch();
                if (itemNavigationDispatch != null && onClickListener != null) {
                        onClickListener.onClick(itemDispatch, itemNavigationDispatch);
                }
            }
        }
    }
    @NonNull
    public static ListItemListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets DataBindingUtil
        // inflate and attach to root as requested.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemListHeaderBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_list_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_list_header, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemListHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemListHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the list_item_list_header layout tag. Any other view is rejected
        // with a RuntimeException naming the tag it found.
        if (!"layout/list_item_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemListHeaderBinding(bindingComponent, view);
    }
}
