/*
 * Binds an ItemImage to a card-style list row made of an outer FrameLayout, a CardView holding a
 * clickable FrameLayout, and an included image binding. The setters store the item, click listener
 * and scroll flag, mark a bit in mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits, reads only the item fields the set bits call for, and pushes colours, insets,
 * radius, sizing and selector state onto the views. Clicks go through one callback that reads the
 * current item and listener at click time. Instances come from the static inflate and bind
 * methods, which check the root view's tag first.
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

import com.fenbevio.iskilibrary.custom.model.ItemImage;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Insets;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import fenbevio.iskiusa.R;

/**
 * Implements OnClickListener.Listener so the click callback created in the constructor routes back
 * to _internalCallbackOnClick.
 */
public class ListItemImageBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four bound slots; slot 1 (the card) includes the image_view_image layout,
        // whose binding lands in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"image_view_image"},
            new int[] {3},
            new int[] {R.layout.image_view_image});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.CardView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemImage mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private Boolean mScrollCollection;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback15;

    @Nullable
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewImage;
    /**
     * Bits of pending work: 0x1 included image binding changed, 0x2 item, 0x4 listener, 0x8 scroll
     * flag, 0x10 full invalidate. It starts at -1 until the constructor's invalidateAll narrows it
     * to 0x10.
     */
    private long mDirtyFlags = -1;

    public ListItemImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 matches the single observed child, the included image binding, which onFieldChange
        // handles as localFieldId 0.
        super(bindingComponent, root, 1);
        // Returns one entry per slot 0 to 3 as described by sIncludes; slot 3 holds the included
        // binding rather than a plain view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageViewImage = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[3];
        setContainedBinding(this.imageViewImage);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because it is inside every mask
                // executeBindings tests (0x12, 0x1a, 0x10), so all views are refreshed and the
                // click listener is reattached.
                mDirtyFlags = 0x10L;
        }
        imageViewImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own dirty state, so a row whose own flags are clear can
        // still be pending through it.
        if (imageViewImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes variable ids 17, 21 and 25 to their typed setters. Any other id returns false,
        // telling the caller the variable does not belong to this layout. A value of the wrong
        // type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemImage) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setScrollCollection((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemImage Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only 0x2 is set. For example, mDirtyFlags 0x2 passes both 0x12 and 0x1a, so the item
            // is re-read and its views refreshed, while the 0x10-only block is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemImage getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // No block in executeBindings tests 0x4. The click callback reads mOnClickListener
            // when the click happens, so swapping the listener needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    public void setScrollCollection(@Nullable Boolean ScrollCollection) {
        this.mScrollCollection = ScrollCollection;
        synchronized(this) {
            // 0x8 is inside mask 0x1a but not 0x12, so a scroll change alone only recomputes the
            // root view's dimensions.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public Boolean getScrollCollection() {
        return mScrollCollection;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageViewImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageViewImage((com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageViewImage(com.fenbevio.iskilibrary.databinding.ImageViewImageBinding ImageViewImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the change and returns true so a rebind is scheduled; other field
                    // ids from the included binding are reported as unhandled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock the setters use, so a setter firing during
        // binding sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemImage item = mItem;
        final Boolean scrollCollection = mScrollCollection;
        Image itemImageMain = null;
        int[] itemInsetsPaddings = null;
        boolean itemDispatchNotNull = false;
        int itemContainerBackgroundColor = 0;
        int itemCornerRadius = 0;
        int itemBackgroundColor = 0;
        int itemHeight = 0;
        boolean itemIsItemTypeArrangedImage = false;
        int scrollCollectionIntegerSelect = 0;
        float itemAspectRatio = 0;

        // 0x1a covers item, scroll flag and full invalidate. When only the scroll flag changed,
        // the inner 0x12 block is skipped and the item-derived locals keep their defaults; the
        // views that use them are written only under 0x12 as well.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                Insets itemInsets = null;
                Dispatch itemDispatch = null;

                    // read item
                if (item != null) {
                    // read item.isItemTypeArrangedImage()
                    itemIsItemTypeArrangedImage = item.isItemTypeArrangedImage();
                    // read item.containerBackgroundColor
                    itemContainerBackgroundColor = item.getContainerBackgroundColor();
                    // read item.dispatch
                    itemDispatch = item.getDispatch();
                    // read item.cornerRadius
                    itemCornerRadius = item.getCornerRadius();
                    // read item.imageMain
                    itemImageMain = item.getImageMain();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.insets
                    itemInsets = item.getInsets();
                }


                // These branch bits go into the local copy only; of all bits added this way, only
                // 0x200 is read later in this method.
                if((dirtyFlags & 0x12L) != 0) {
                    if(itemIsItemTypeArrangedImage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read item.dispatch != null
                    itemDispatchNotNull = itemDispatch != null;

                if((dirtyFlags & 0x12L) != 0) {
                    if(itemDispatchNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            // 0x200 marks a null dispatch, the only case in which the navigation
                            // dispatch is read below.
                            dirtyFlags |= 0x200L;
                    }
                }

                // read item.insets.paddings
                if (itemInsets != null) {
                    itemInsetsPaddings = itemInsets.getPaddings();
                }
            }

            // Height and aspect ratio are read outside the 0x12 block because setViewDimensions
            // also reruns when only the scroll flag changes.
            if (item != null) {
                // read item.height
                itemHeight = item.getHeight();
                // read item.aspectRatio
                itemAspectRatio = item.getAspectRatio();
            }

                // read !scrollCollection
                boolean scrollCollectionNot = !ViewDataBinding.safeUnbox(scrollCollection);
            // safeUnbox turns a null scrollCollection into false, so an unset flag behaves like a
            // non-scrolling collection and selects -1.
            if((dirtyFlags & 0x1aL) != 0) {
                if(scrollCollectionNot) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // match parent width unless the collection scrolls, then wrap content
                scrollCollectionIntegerSelect = (scrollCollectionNot) ? (-1) : (-2);
        }
        // read item.isItemTypeArrangedImage() ? item.imageMain : null
        Image itemArrangedImageMain = ((dirtyFlags & 0x12L) != 0 && itemIsItemTypeArrangedImage) ? (itemImageMain) : (null);
        // read item.navigationDispatch != null
        boolean itemNavigationDispatchNotNull = (dirtyFlags & 0x200L) != 0 && (item != null ? item.getNavigationDispatch() : null) != null;
        // Example: with a null dispatch and a set navigation dispatch, 0x200 was set, the read
        // returns non-null and the row is clickable. With a set dispatch the navigation dispatch
        // is never read and the row is clickable anyway. With no item both are null and it is not
        // clickable.
        boolean itemClickable;
        if ((dirtyFlags & 0x12L) != 0) {
                // read item.dispatch != null ? true : item.navigationDispatch != null
                itemClickable = itemDispatchNotNull || itemNavigationDispatchNotNull;
            if((dirtyFlags & 0x12L) != 0) {
                if(itemClickable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            itemClickable = false;
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // These values all come from the item and are rewritten only when it changed or
                // everything was invalidated. reverseLabelsBottom gets the main image only for
                // arranged-image items and null otherwise.
                this.imageViewImage.setImage(itemImageMain);
                this.imageViewImage.setContainerHeight(itemHeight);
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBackgroundColor));
                HelperModule.setMargins(this.mboundView1, itemInsetsPaddings);
                HelperModule.reverseLabelsBottom(this.mboundView1, itemArrangedImageMain);
                this.mboundView1.setCardBackgroundColor(itemContainerBackgroundColor);
                this.mboundView1.setRadius(itemCornerRadius);
                HelperModule.setSelector(this.mboundView2, itemClickable);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The fixed default size and the click listener depend on no variable, so they are
                // applied only on a full invalidate.
                this.imageViewImage.setDefaultWidth(-1);
                this.imageViewImage.setDefaultHeight(-2);
                this.mboundView2.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // Combines the item's height and aspect ratio with the scroll-dependent width
                // value; reruns on an item change, a scroll change or a full invalidate.
                HelperModule.setViewDimensions(this.mboundView0, itemHeight, itemAspectRatio, scrollCollectionIntegerSelect, -2);
        }
        // Runs the included image binding's pending work right after its variables were set above.
        executeBindingsOn(this.imageViewImage);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item and listener are copied to locals once, so a setter on another thread cannot swap
        // them between the null checks and the call.
        final com.fenbevio.iskilibrary.custom.model.ItemImage item = mItem;
        // localize variables for thread safety
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        if (item != null) {
                // read item.dispatch
                Dispatch itemDispatch = item.getDispatch();
            // A non-null dispatch wins and is passed together with whatever navigation dispatch
            // the item has, possibly null. Otherwise the listener fires only when a navigation
            // dispatch exists, and it receives a null dispatch. With no item or no listener the
            // click is dropped.
            if (itemDispatch != null) {
                if (onClickListener != null) {
                        onClickListener.onClick(itemDispatch, item.getNavigationDispatch(), callbackArg_0, item);
                }
            }
            else {
                // read item.navigationDispatch
                NavigationDispatch itemNavigationDispatch = item.getNavigationDispatch();
                if (itemNavigationDispatch != null && onClickListener != null) {
                        onClickListener.onClick(itemDispatch, itemNavigationDispatch, callbackArg_0, item);
                }
            }
        }
    }
    @NonNull
    public static ListItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets DataBindingUtil
        // inflate and attach to root as requested.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemImageBinding>inflate(inflater, R.layout.list_item_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.list_item_image, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemImageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemImageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the list_item_image layout tag. Any other view is rejected with a
        // RuntimeException that names the tag it found.
        if (!"layout/list_item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemImageBinding(bindingComponent, view);
    }
}
