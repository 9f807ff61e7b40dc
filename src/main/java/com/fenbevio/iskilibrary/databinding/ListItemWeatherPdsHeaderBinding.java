/*
 * Binds an ItemWeatherPdsHeader to a list-item layout. The layout has a padded root frame, a
 * colored container, label and image bindings placed at top, center and bottom positions, and one
 * clickable frame. Setting the item or the click listener raises bits in mDirtyFlags and requests
 * a rebind. executeBindings then takes those bits, reads the item's fields once, pushes labels,
 * images, paddings and background to the views, and runs each nested binding. Clicks reach
 * _internalCallbackOnClick, which reads the item and listener when the click happens. Instances
 * come from the static inflate and bind factories, which need the root view to carry this layout's
 * tag.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.ItemWeatherPdsHeader;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Insets;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

/**
 * Implements OnClickListener.Listener so that the one click listener made in the constructor can
 * route clicks back into this binding.
 */
public class ListItemWeatherPdsHeaderBinding extends ViewDataBinding implements OnClickListener.Listener  {

    /**
     * Says which of the 25 binding slots hold included layouts, keyed by the slot of the container
     * view each include sits in; mapBindings uses it to build the nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the total slot count for container views and included layouts together, and it
        // must equal the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Container slot 8 holds two text_view_label includes in slots 20 and 21, which the
        // constructor reads back as mboundView81 and mboundView82; each call below follows this
        // same container-to-slot-to-field pattern.
        sIncludes.setIncludes(8, 
            new String[] {"text_view_label", "text_view_label"},
            new int[] {20, 21},
            new int[] {R.layout.text_view_label, R.layout.text_view_label});
        sIncludes.setIncludes(10, 
            new String[] {"text_view_label", "text_view_label"},
            new int[] {23, 24},
            new int[] {R.layout.text_view_label, R.layout.text_view_label});
        sIncludes.setIncludes(3, 
            new String[] {"text_view_label"},
            new int[] {13},
            new int[] {R.layout.text_view_label});
        sIncludes.setIncludes(6, 
            new String[] {"text_view_label", "text_view_label"},
            new int[] {17, 18},
            new int[] {R.layout.text_view_label, R.layout.text_view_label});
        sIncludes.setIncludes(2, 
            new String[] {"text_view_label"},
            new int[] {12},
            new int[] {R.layout.text_view_label});
        // Containers 7 and 9 include image_view_image instead, in slots 19 and 22, which become
        // mboundView71 and mboundView91, the two image bindings.
        sIncludes.setIncludes(7, 
            new String[] {"image_view_image"},
            new int[] {19},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        sIncludes.setIncludes(9, 
            new String[] {"image_view_image"},
            new int[] {22},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        sIncludes.setIncludes(4, 
            new String[] {"text_view_label"},
            new int[] {14},
            new int[] {R.layout.text_view_label});
        sIncludes.setIncludes(5, 
            new String[] {"text_view_label", "text_view_label"},
            new int[] {15, 16},
            new int[] {R.layout.text_view_label, R.layout.text_view_label});
        // No views are looked up by id, so the slots above are all that mapBindings fills.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView101;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView102;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView31;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView51;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView52;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView61;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView62;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView71;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView81;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView82;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView91;
    // variables
    @Nullable
    private ItemWeatherPdsHeader mItem;
    /**
     * Read only when a click happens, never during executeBindings, so replacing it takes effect
     * on the next click without any view update.
     */
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Pulls the tagged views and included bindings out of root into a 25-slot array, keeps them as
     * fields, and ends with a full invalidation so that the first binding pass sets everything.
     */
    public ListItemWeatherPdsHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot indices must match the sIncludes table: slots 0 to 11 are the root and container
        // views, and slots 12 to 24 are the included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once captured, including on the root in slot 0, so after construction
        // the root no longer carries the layout tag that bind checks.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[23];
        // Links the included binding to this one as a child, so it is handled as part of this
        // binding's view tree.
        setContainedBinding(this.mboundView101);
        this.mboundView102 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[24];
        setContainedBinding(this.mboundView102);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[12];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[13];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[14];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[15];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[16];
        setContainedBinding(this.mboundView52);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[17];
        setContainedBinding(this.mboundView61);
        this.mboundView62 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[18];
        setContainedBinding(this.mboundView62);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[19];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[20];
        setContainedBinding(this.mboundView81);
        this.mboundView82 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[21];
        setContainedBinding(this.mboundView82);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[22];
        setContainedBinding(this.mboundView91);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this monitor in every setter and in
        // executeBindings, so updates from different threads are not lost.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Each nested binding is invalidated too, so its own views are rebuilt in the same pass.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        mboundView61.invalidateAll();
        mboundView62.invalidateAll();
        mboundView71.invalidateAll();
        mboundView81.invalidateAll();
        mboundView82.invalidateAll();
        mboundView91.invalidateAll();
        mboundView101.invalidateAll();
        mboundView102.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView62.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView82.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView102.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17 and 21 are the ones the setters announce through notifyPropertyChanged. An
        // unknown id is ignored and returns false. A value of the wrong type for a known id fails
        // the cast with ClassCastException.
        if (17 == variableId) {
            setItem((ItemWeatherPdsHeader) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemWeatherPdsHeader Item) {
        // The field is stored before bit 0x1 is raised, so a pass started by the flag sees the new
        // item. A null item is accepted, and the next pass then binds null labels and images, null
        // paddings and a drawable for color 0.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemWeatherPdsHeader getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // executeBindings tests only the masks 0x5 and 0x4, so a pending 0x2 alone leads to a
            // pass that runs the nested bindings but changes none of this binding's views.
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
        // The owner is passed to every nested binding, so they all follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView62.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView82.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView102.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable-field slots to the superclass, so no field change
        // can arrive, and the method always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are copied and cleared under the lock, so bits set by a setter
            // while this pass runs stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemDispatchJavaLangObjectNull = false;
        Label itemLabelBottomRightTop = null;
        Label itemLabelBottomRightBottom = null;
        Label itemLabelTopLeft = null;
        Label itemLabelCenterLeft = null;
        int itemBackgroundColor = 0;
        Label itemLabelTopCenter = null;
        Image itemImageBottomRight = null;
        Label itemLabelCenterCenter = null;
        Insets itemInsets = null;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        ItemWeatherPdsHeader item = mItem;
        Label itemLabelBottomLeftTop = null;
        Label itemLabelTopRight = null;
        android.graphics.drawable.Drawable convertersConvertColorToDrawableItemBackgroundColor = null;
        Label itemLabelBottomLeftBottom = null;
        int[] itemInsetsPaddings = null;
        boolean itemNavigationDispatchJavaLangObjectNull = false;
        Image itemImageBottomLeft = null;
        Label itemLabelCenterRight = null;
        boolean itemDispatchJavaLangObjectNullBooleanTrueItemNavigationDispatchJavaLangObjectNull = false;
        NavigationDispatch itemNavigationDispatch = null;
        Dispatch itemDispatch = null;

        // Mask 0x5 matches an item change (0x1) or a full refresh (0x4), and either one recomputes
        // every item-derived value. With a null item, every value keeps the default declared
        // above.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.labelCenterRight
                    itemLabelCenterRight = item.getLabelCenterRight();
                    // read item.imageBottomRight
                    itemImageBottomRight = item.getImageBottomRight();
                    // read item.labelBottomLeftTop
                    itemLabelBottomLeftTop = item.getLabelBottomLeftTop();
                    // read item.labelTopCenter
                    itemLabelTopCenter = item.getLabelTopCenter();
                    // read item.labelTopRight
                    itemLabelTopRight = item.getLabelTopRight();
                    // read item.labelBottomRightBottom
                    itemLabelBottomRightBottom = item.getLabelBottomRightBottom();
                    // read item.imageBottomLeft
                    itemImageBottomLeft = item.getImageBottomLeft();
                    // read item.labelTopLeft
                    itemLabelTopLeft = item.getLabelTopLeft();
                    // read item.labelBottomRightTop
                    itemLabelBottomRightTop = item.getLabelBottomRightTop();
                    // read item.dispatch
                    itemDispatch = item.getDispatch();
                    // read item.labelBottomLeftBottom
                    itemLabelBottomLeftBottom = item.getLabelBottomLeftBottom();
                    // read item.labelCenterCenter
                    itemLabelCenterCenter = item.getLabelCenterCenter();
                    // read item.backgroundColor
                    itemBackgroundColor = item.getBackgroundColor();
                    // read item.insets
                    itemInsets = item.getInsets();
                    // read item.labelCenterLeft
                    itemLabelCenterLeft = item.getLabelCenterLeft();
                }


                // read item.dispatch != null
                itemDispatchJavaLangObjectNull = (itemDispatch) != (null);
                // Records which branch of the dispatch test applied: 0x40 when the item has a
                // dispatch, 0x20 when it does not. Only 0x20 leads to the navigation dispatch
                // being read below.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemDispatchJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


            // read Converters.convertColorToDrawable(item.backgroundColor)
            convertersConvertColorToDrawableItemBackgroundColor = Converters.convertColorToDrawable(itemBackgroundColor);
            // read item.insets != null ? item.insets.getPaddings() : null
            itemInsetsPaddings = ((itemInsets) != (null) ? itemInsets.getPaddings() : null);
        }
        // the navigation dispatch is only needed when the item has no dispatch
        if ((dirtyFlags & 0x20L) != 0) {
                // A null item also leads here, because its dispatch counts as null, but
                // itemNavigationDispatch then stays null and the combined flag below comes out
                // false.
                if (item != null) {
                    // read item.navigationDispatch
                    itemNavigationDispatch = item.getNavigationDispatch();
                }


                // read item.navigationDispatch != null
                itemNavigationDispatchJavaLangObjectNull = (itemNavigationDispatch) != (null);
        }

        // Example: with a null dispatch and a non-null navigation dispatch, 0x20 was set, the
        // navigation read gives true, the combined flag is true, and 0x10 is set. With both null
        // the flag is false and 0x8 is set.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.dispatch != null ? true : item.navigationDispatch != null
                itemDispatchJavaLangObjectNullBooleanTrueItemNavigationDispatchJavaLangObjectNull = ((itemDispatchJavaLangObjectNull) ? (true) : (itemNavigationDispatchJavaLangObjectNull));
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDispatchJavaLangObjectNullBooleanTrueItemNavigationDispatchJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Insets paddings go to the root frame. A null item or null insets passes null through
            // to HelperModule.setPaddings as is.
            HelperModule.setPaddings(this.mboundView0, itemInsetsPaddings);
            // The color int becomes a drawable for the container; a null item gives color 0.
            ViewBindingAdapter.setBackground(this.mboundView1, convertersConvertColorToDrawableItemBackgroundColor);
            this.mboundView101.setLabel(itemLabelBottomRightTop);
            this.mboundView102.setLabel(itemLabelBottomRightBottom);
            // The clickable frame gets a selector when the item has a dispatch or a navigation
            // dispatch, the only cases in which _internalCallbackOnClick may forward a click. The
            // listener being null does not change this flag.
            HelperModule.setSelector(this.mboundView11, itemDispatchJavaLangObjectNullBooleanTrueItemNavigationDispatchJavaLangObjectNull);
            this.mboundView21.setLabel(itemLabelTopLeft);
            this.mboundView31.setLabel(itemLabelCenterLeft);
            this.mboundView41.setLabel(itemLabelTopLeft);
            this.mboundView51.setLabel(itemLabelTopCenter);
            this.mboundView52.setLabel(itemLabelTopRight);
            this.mboundView61.setLabel(itemLabelCenterCenter);
            this.mboundView62.setLabel(itemLabelCenterRight);
            this.mboundView71.setImage(itemImageBottomLeft);
            this.mboundView81.setLabel(itemLabelBottomLeftTop);
            this.mboundView82.setLabel(itemLabelBottomLeftBottom);
            this.mboundView91.setImage(itemImageBottomRight);
        }
        // Only invalidateAll sets 0x4. So the click listener and the 58 by 58 default image sizes
        // are applied after construction or a full invalidation, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView11.setOnClickListener(mCallback);
            this.mboundView71.setDefaultWidth(58);
            this.mboundView71.setDefaultHeight(58);
            this.mboundView91.setDefaultWidth(58);
            this.mboundView91.setDefaultHeight(58);
        }
        // The nested bindings run after their labels and images were set above, so the new values
        // reach their views in this same pass. They run on every pass, even when only 0x2 was
        // pending.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView62);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView82);
        executeBindingsOn(mboundView91);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView102);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // item
        com.fenbevio.iskilibrary.custom.model.ItemWeatherPdsHeader item = mItem;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.dispatch
        com.fenbevio.iskilibrary.model.Dispatch itemDispatch = null;
        // item.dispatch != null
        boolean itemDispatchJavaLangObjectNull = false;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // item.navigationDispatch
        com.fenbevio.iskilibrary.model.NavigationDispatch itemNavigationDispatch = null;
        // item.navigationDispatch != null
        boolean itemNavigationDispatchJavaLangObjectNull = false;



        // Nothing happens when the item is null, and nothing happens further down when the
        // listener is null. When both dispatch and navigation dispatch are null, no call is made
        // either.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            itemDispatch = item.getDispatch();

            itemDispatchJavaLangObjectNull = (itemDispatch) != (null);
            if (itemDispatchJavaLangObjectNull) {


                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {



                    // The navigation dispatch is read here without a null check, so the listener
                    // may receive it as null together with a non-null dispatch.
                    onClickListener.onClick(itemDispatch, item.getNavigationDispatch());
                }
            }
            else {

                // item.navigationDispatch
                itemNavigationDispatch = item.getNavigationDispatch();

                itemNavigationDispatchJavaLangObjectNull = (itemNavigationDispatch) != (null);
                if (itemNavigationDispatchJavaLangObjectNull) {


                    onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                    if (onClickListenerJavaLangObjectNull) {



                        // itemDispatch is null on this path, so the listener gets a null dispatch
                        // and the non-null navigation dispatch.
                        onClickListener.onClick(itemDispatch, itemNavigationDispatch);
                    }
                }
            }
        }
    }

    @NonNull
    public static ListItemWeatherPdsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWeatherPdsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view. bind then
        // checks the root's tag and builds the binding.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_weather_pds_header, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemWeatherPdsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWeatherPdsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for this layout, and the cast expects it to be
        // this class.
        return (ListItemWeatherPdsHeaderBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_weather_pds_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWeatherPdsHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWeatherPdsHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout's first configuration. Any other view fails
        // here with a RuntimeException that shows the tag found, and so does a root already bound,
        // whose tag the constructor cleared.
        if (!"layout/list_item_weather_pds_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWeatherPdsHeaderBinding(bindingComponent, view);
    }
}
