/*
 * Binds a track-list row layout to an ItemTrackList model using the Android Data Binding library.
 * The layout has a root FrameLayout, a clickable LinearLayout, ten more container views and twelve
 * included image or label bindings. Setting the item or the click listener records a dirty bit and
 * requests a rebind. executeBindings later snapshots those bits, pushes the item's background
 * colour, labels and images into the included bindings, passes the row's selectability to
 * HelperModule.setSelector, and then flushes each included binding. A row click goes through
 * _internalCallbackOnClick, which reads the current item and listener at click time and forwards
 * the item's dispatch or navigation dispatch; instances come from the static inflate and bind
 * factories.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.custom.model.ItemTrackList;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import fenbevio.iskiusa.R;

/**
 * Implements the library's click-callback Listener, so the single row listener created in the
 * constructor calls back into this binding instead of holding the item itself.
 */
public class ListItemTrackListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Maps each container slot to the layouts included inside it and to the binding slots those
     * includes occupy; mapBindings reads this table to fill the binding array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 slots in total: 0 to 11 are this layout's own views and 12 to 23 are the included
        // bindings, matching the count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(11, new String[] {"image_view_image"},
            new int[] {23},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(8, new String[] {"text_view_label"},
            new int[] {20},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        sIncludes.setIncludes(7, new String[] {"text_view_label"},
            new int[] {18},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        sIncludes.setIncludes(10, new String[] {"text_view_label"},
            new int[] {22},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        // Container 5 is the only slot holding two image includes, at slots 17 and 19; container 4
        // is likewise the only one holding two label includes, at 13 and 14.
        sIncludes.setIncludes(5, new String[] {"image_view_image", "image_view_image"},
            new int[] {17, 19},
            new int[] {R.layout.image_view_image, R.layout.image_view_image});
        sIncludes.setIncludes(9, new String[] {"image_view_image"},
            new int[] {21},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(2, new String[] {"image_view_image"},
            new int[] {12},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(3, new String[] {"text_view_label"},
            new int[] {15},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        sIncludes.setIncludes(6, new String[] {"image_view_image"},
            new int[] {16},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(4, new String[] {"text_view_label", "text_view_label"},
            new int[] {13, 14},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label,
                com.fenbevio.iskilibrary.R.layout.text_view_label});
        // Null, so no view in this layout is mapped by its id alone.
        sViewsWithIds = null;
    }
    /**
     * Container views sit at binding slots 0 to 11. Each field with an extra trailing digit, such
     * as mboundView51 and mboundView52, is an included binding placed inside the container with
     * the same leading number, as the include table shows.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView101;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView111;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView41;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView42;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView51;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView52;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView61;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView71;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView81;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView91;
    /**
     * Row click listener with source id 1. It is attached in the 0x4 pass of executeBindings and
     * calls _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Current row model. When it is null, every label and image binding receives null, the
     * background colour is 0, the row is not selectable, and clicks do nothing.
     */
    @Nullable
    private ItemTrackList mItem;
    /**
     * Read only when a click happens, so changing it needs no view update.
     */
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 means the item changed, 0x2 the listener changed and 0x4 a full refresh;
     * executeBindings adds 0x8/0x10 and 0x20/0x40 to its local copy as branch markers. Starts at
     * -1, with all bits set, until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    
    /**
     * Wires the view tree under root into the final fields. Each container is cast and has its tag
     * cleared, each included binding is cast and registered, and the closing invalidateAll makes
     * the first executeBindings run every branch.
     */
    public ListItemTrackListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks root and fills 24 slots using the include table; each slot holds either a view or
        // an included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the tag that located this view during mapping; every container below is handled
        // the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[22];
        // Registers the included binding as a child of this one; every included binding below gets
        // the same call.
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[23];
        setContainedBinding(this.mboundView111);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[12];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[15];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[13];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[14];
        setContainedBinding(this.mboundView42);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[17];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[19];
        setContainedBinding(this.mboundView52);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[16];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[18];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[20];
        setContainedBinding(this.mboundView81);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[21];
        setContainedBinding(this.mboundView91);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come after all fields are assigned, because it calls invalidateAll on each included
        // binding.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full refresh replaces any pending item or listener
                // bits, because the 0x5 mask in executeBindings also runs everything that 0x1
                // covers.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so their own executeBindings refresh fully when they
        // are flushed.
        mboundView21.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView31.invalidateAll();
        mboundView61.invalidateAll();
        mboundView51.invalidateAll();
        mboundView71.invalidateAll();
        mboundView52.invalidateAll();
        mboundView81.invalidateAll();
        mboundView91.invalidateAll();
        mboundView101.invalidateAll();
        mboundView111.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag check runs under the same lock the setters use for mDirtyFlags; the child
            // checks run outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first included binding that still has work; returns false only when this
        // binding and all twelve children are clean.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 selects the item and 21 the click listener; any other id is ignored and reported by
        // returning false. A value of the wrong type makes the cast throw ClassCastException.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemTrackList) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemTrackList Item) {
        this.mItem = Item;
        synchronized(this) {
            // The reference is stored before the bit is set, so the rebind that follows reads the
            // newest item.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers using the same id, 17, that setVariable accepts for the item.
        notifyPropertyChanged(17);
        // Several setter calls made before the rebind runs merge into one executeBindings pass,
        // because the bits accumulate.
        super.requestRebind();
    }
    @Nullable
    public ItemTrackList getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // No branch in executeBindings tests 0x2. The new listener takes effect on the next
            // click, because the callback reads the field at that moment.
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
        // Passes the owner to every included binding so they all share the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding registers no observable fields, since its super constructor
        // is given 0, so no field change can mark it dirty.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A setter called during this pass sets
        // fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        Label itemLabelLeft = null;
        Image itemImageTopLeft = null;
        Image itemImageSingleRight = null;
        int itemBackgroundColor = 0;
        Image itemImageRight = null;
        Label itemLabelCenter = null;
        Label itemLabelTitleLeft = null;
        Label itemLabelSubtitleLeft = null;
        Image itemImageLeft = null;
        boolean itemNavigationDispatchIsNotNull = false;
        Label itemLabelRight = null;
        Label itemLabelTitleRight = null;
        boolean itemDispatchIsNotNull = false;
        Image itemImageCenter = null;
        Image itemImageSingleLeft = null;
        boolean itemIsSelectable = false;
        // Works on a local copy of the item, so a concurrent setItem cannot swap it mid-pass.
        com.fenbevio.iskilibrary.custom.model.ItemTrackList item = mItem;
        Dispatch itemDispatch = null;
        NavigationDispatch itemNavigationDispatch = null;

        // Runs when the item changed (0x1) or on a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item every getter is skipped, leaving null labels and images, colour
                // 0 and a null dispatch.
                if (item != null) {
                    // read item.labelLeft
                    itemLabelLeft = item.getLabelLeft();
                    // read item.imageTopLeft
                    itemImageTopLeft = item.getImageTopLeft();
                    // read item.imageSingleRight
                    itemImageSingleRight = item.getImageSingleRight();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.imageRight
                    itemImageRight = item.getImageRight();
                    // read item.labelCenter
                    itemLabelCenter = item.getLabelCenter();
                    // read item.labelTitleLeft
                    itemLabelTitleLeft = item.getLabelTitleLeft();
                    // read item.labelSubtitleLeft
                    itemLabelSubtitleLeft = item.getLabelSubtitleLeft();
                    // read item.imageLeft
                    itemImageLeft = item.getImageLeft();
                    // read item.labelRight
                    itemLabelRight = item.getLabelRight();
                    // read item.labelTitleRight
                    itemLabelTitleRight = item.getLabelTitleRight();
                    // read item.imageCenter
                    itemImageCenter = item.getImageCenter();
                    // read item.imageSingleLeft
                    itemImageSingleLeft = item.getImageSingleLeft();
                    // read item.dispatch
                    itemDispatch = item.getDispatch();
                }


                // read item.dispatch != null
                itemDispatchIsNotNull = (itemDispatch) != (null);
                // Records which way the dispatch check went: 0x40 when the dispatch is present,
                // 0x20 when it is absent.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemDispatchIsNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // the navigation dispatch is only read when the item has no dispatch
        if ((dirtyFlags & 0x20L) != 0) {


                // Example: dispatch null and navigationDispatch non-null sets 0x20, so the
                // navigation dispatch is read here and the row becomes selectable below. A null
                // item also sets 0x20, but this read is skipped.
                if (item != null) {
                    // read item.navigationDispatch
                    itemNavigationDispatch = item.getNavigationDispatch();
                }


                // read item.navigationDispatch != null
                itemNavigationDispatchIsNotNull = (itemNavigationDispatch) != (null);
        }

        // Selectable when either dispatch exists. Example: dispatch null and navigation null give
        // false, so 0x8 is set and setSelector receives false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.dispatch != null ? true : item.navigationDispatch != null
                itemIsSelectable = ((itemDispatchIsNotNull) ? (true) : (itemNavigationDispatchIsNotNull));
                // 0x10 marks selectable and 0x8 not selectable; these bits live only in the local
                // copy and are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemIsSelectable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item passes colour 0 here.
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBackgroundColor));
                // Passes the computed selectability to HelperModule.setSelector for the clickable
                // LinearLayout.
                HelperModule.setSelector(this.mboundView1, itemIsSelectable);
                // Each label or image is handed to its included binding, which applies it to its
                // own views when flushed at the end of this method.
                this.mboundView101.setLabel(itemLabelRight);
                this.mboundView111.setImage(itemImageSingleRight);
                this.mboundView21.setImage(itemImageTopLeft);
                this.mboundView31.setLabel(itemLabelSubtitleLeft);
                this.mboundView41.setLabel(itemLabelTitleLeft);
                this.mboundView42.setLabel(itemLabelTitleRight);
                this.mboundView51.setImage(itemImageLeft);
                this.mboundView52.setImage(itemImageCenter);
                this.mboundView61.setImage(itemImageSingleLeft);
                this.mboundView71.setLabel(itemLabelLeft);
                this.mboundView81.setLabel(itemLabelCenter);
                this.mboundView91.setImage(itemImageRight);
        }
        // Runs only when 0x4 is set, that is after invalidateAll, because these values do not
        // depend on the item.
        if ((dirtyFlags & 0x4L) != 0) {

                // The same listener object is attached on every full refresh; whether a click does
                // anything is decided later from the live item and listener.
                this.mboundView1.setOnClickListener(mCallback2);
                // Each of the six image includes gets a default width and height of 20; the label
                // includes get no defaults.
                this.mboundView111.setDefaultWidth(20);
                this.mboundView111.setDefaultHeight(20);
                this.mboundView21.setDefaultWidth(20);
                this.mboundView21.setDefaultHeight(20);
                this.mboundView51.setDefaultWidth(20);
                this.mboundView51.setDefaultHeight(20);
                this.mboundView52.setDefaultWidth(20);
                this.mboundView52.setDefaultHeight(20);
                this.mboundView61.setDefaultWidth(20);
                this.mboundView61.setDefaultHeight(20);
                this.mboundView91.setDefaultWidth(20);
                this.mboundView91.setDefaultHeight(20);
        }
        // Flushes each included binding at once, so the values set above reach their views in this
        // same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView91);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView111);
    }

    /**
     * sourceId is not checked, since id 1 is the only callback. Example: dispatch present and
     * listener set gives onClick(dispatch, navigationDispatch); dispatch null with navigation
     * present gives onClick(null, navigation); a missing item, a missing listener or no dispatch
     * of either kind does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.fenbevio.iskilibrary.custom.model.ItemTrackList item = mItem;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;

        if ((item) != (null)) {


                // read item.dispatch
                Dispatch itemDispatch = item.getDispatch();

            if ((itemDispatch) != (null)) {


                if ((onClickListener) != (null)) {


                    // The navigation dispatch is passed as read at click time and may be null.
                    onClickListener.onClick(itemDispatch, item.getNavigationDispatch());
                }
            }
            else {


                // read item.navigationDispatch
                NavigationDispatch itemNavigationDispatch = item.getNavigationDispatch();

                if ((itemNavigationDispatch) != (null) && (onClickListener) != (null)) {


                        // itemDispatch is always null on this branch, so the listener receives a
                        // null first argument.
                        onClickListener.onClick(itemDispatch, itemNavigationDispatch);
                }
            }
        }
    }
    @NonNull
    public static ListItemTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the view to root when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ListItemTrackListBinding>inflate(inflater, R.layout.list_item_track_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached view through
        // bind.
        return bind(inflater.inflate(R.layout.list_item_track_list, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTrackListBinding bind(@NonNull android.view.View view) {
        // Uses the library's default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, a null tag included, with a
        // RuntimeException that names the tag it found.
        if (!"layout/list_item_track_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding on every call; the constructor maps the whole tree again from this
        // view.
        return new ListItemTrackListBinding(bindingComponent, view);
    }
}
