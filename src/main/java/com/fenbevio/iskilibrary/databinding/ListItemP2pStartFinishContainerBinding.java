/*
 * Binds a row that shows a start entry and a finish entry from an ItemP2pStartFinishContainer. For
 * each side it follows p2pStart or p2pFinish to its itemLeft and passes that item's image and
 * label to included image and label bindings. It also styles two plain image views with that
 * image's original color through HelperModule. A CustomViewModelListener styles the two text views
 * and two image views, tagged "start" or "finish". Setters mark bits in mDirtyFlags and request a
 * rebind; executeBindings clears the bits, refreshes only the affected views, then runs the four
 * included bindings.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevio.iskilibrary.model.Label;

import fenbevio.iskiusa.R;

public class ListItemP2pStartFinishContainerBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total: indices 0 to 8 are views of this layout, and 9 to 12 are the
        // included image and label layouts placed in the views at 1, 2, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(5, 
            new String[] {"image_view_image"},
            new int[] {11},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(2, 
            new String[] {"text_view_label"},
            new int[] {10},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        sIncludes.setIncludes(1, 
            new String[] {"image_view_image"},
            new int[] {9},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(6, 
            new String[] {"text_view_label"},
            new int[] {12},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Start image binding inside mboundView1; it gets a default size of 32 by 32 on a full
     * invalidate.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Start label binding inside mboundView2.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Finish image binding inside mboundView5; it gets the same 32 by 32 default size.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView51;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Finish label binding inside mboundView6.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView61;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemP2pStartFinishContainer mItem;
    /**
     * Drives the styling of both text views and both image views; changing it alone never re-sets
     * the included images or labels.
     */
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;

    /**
     * Pulls all thirteen slots from the root. Plain views lose their lookup tags and the four
     * included bindings are registered as children, then invalidateAll schedules the first full
     * bind.
     */
    public ListItemP2pStartFinishContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ImageViewImageBinding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (TextViewLabelBinding) bindings[10];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (ImageViewImageBinding) bindings[11];
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (TextViewLabelBinding) bindings[12];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, which is part of every mask tested in executeBindings. It is also the only
     * bit that triggers the default styling of text colors, text sizes and image dimensions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView21.invalidateAll();
        mboundView51.invalidateAll();
        mboundView61.invalidateAll();
        requestRebind();
    }
    /**
     * True when this binding or any of the four included bindings has changes waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Two ids are recognised; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemP2pStartFinishContainer) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 leads to re-reading the start and finish entries and re-setting the included images
     * and labels.
     */
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemP2pStartFinishContainer Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemP2pStartFinishContainer getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 re-applies the listener styling. The image styling also takes the image colors, so
     * the item chain is re-read as well.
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

    /**
     * Shares the owner with all four included bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observed fields are registered, so nothing is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The snapshot is taken under the lock the setters use; any bit a setter sets after this point
     * waits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Label p2pStartItemLabel = null;
        java.lang.String p2pStartItemImageDefaultColor = null;
        com.fenbevio.iskilibrary.model.Image p2pStartItemImage = null;
        java.lang.String p2pFinishItemImageDefaultColor = null;
        com.fenbevio.iskilibrary.model.Image p2pFinishItemImage = null;
        com.fenbevio.iskilibrary.model.Label p2pFinishItemLabel = null;
        com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        com.fenbevio.iskilibrary.custom.model.P2pStartFinish p2pFinish = null;
        com.fenbevio.iskilibrary.custom.model.P2pStartFinish p2pStart = null;
        com.fenbevio.iskilibrary.custom.model.ItemP2pStartFinishContainer item = mItem;
        com.fenbevio.iskilibrary.custom.model.P2pItem p2pStartItem = null;
        com.fenbevio.iskilibrary.custom.model.P2pItem p2pFinishItem = null;
        // Any change enters here, because the image view styling at the end needs colors derived
        // from the item. The chain from item to entry, itemLeft and image is null-checked link by
        // link. For example, an item whose p2pFinish is null yields a null image, label and color
        // on the finish side, while the start side still fills in.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.p2pFinish
                    p2pFinish = item.getP2pFinish();
                    // read item.p2pStart
                    p2pStart = item.getP2pStart();
                }


                if (p2pFinish != null) {
                    // read item.p2pFinish.itemLeft
                    p2pFinishItem = p2pFinish.getItemLeft();
                }
                if (p2pStart != null) {
                    // read item.p2pStart.itemLeft
                    p2pStartItem = p2pStart.getItemLeft();
                }


                if (p2pFinishItem != null) {
                    // read item.p2pFinish.itemLeft.image
                    p2pFinishItemImage = p2pFinishItem.getImage();
                }
                if (p2pStartItem != null) {
                    // read item.p2pStart.itemLeft.image
                    p2pStartItemImage = p2pStartItem.getImage();
                }
                // Labels are read only on an item change or a full invalidate, since only the
                // block updating the included bindings uses them.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (p2pFinishItem != null) {
                            // read item.p2pFinish.itemLeft.label
                            p2pFinishItemLabel = p2pFinishItem.getLabel();
                        }
                        if (p2pStartItem != null) {
                            // read item.p2pStart.itemLeft.label
                            p2pStartItemLabel = p2pStartItem.getLabel();
                        }
                }


                if (p2pFinishItemImage != null) {
                    // read item.p2pFinish.itemLeft.image.colorOriginal
                    p2pFinishItemImageDefaultColor = p2pFinishItemImage.getColorOriginal();
                }
                if (p2pStartItemImage != null) {
                    // read item.p2pStart.itemLeft.image.colorOriginal
                    p2pStartItemImageDefaultColor = p2pStartItemImage.getColorOriginal();
                }
        }
        // The included bindings receive new values only on an item change or a full invalidate;
        // null values are passed through unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setImage(p2pStartItemImage);
            this.mboundView21.setLabel(p2pStartItemLabel);
            this.mboundView51.setImage(p2pFinishItemImage);
            this.mboundView61.setLabel(p2pFinishItemLabel);
        }
        // Runs only on a full invalidate, which the constructor triggers, so these resource
        // defaults are not reapplied when only the item or the listener changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView11.setDefaultWidth(32);
            this.mboundView11.setDefaultHeight(32);
            // The color is resolved through the text view's own resources.
            final int mboundView3viewTextColorVar = getColorFromResource(mboundView3, com.fenbevio.iskilibrary.R.color.labelColor);
            this.mboundView3.setTextColor(mboundView3viewTextColorVar);
            // The text size comes from an integer resource handed to HelperModule.
            com.fenbevio.iskilibrary.helper.HelperModule.styleTextView(this.mboundView3, this.mboundView3.getResources().getInteger(com.fenbevio.iskilibrary.R.integer.labelSize));
            this.mboundView51.setDefaultWidth(32);
            this.mboundView51.setDefaultHeight(32);
            final int mboundView7viewTextColorVar = getColorFromResource(mboundView7, com.fenbevio.iskilibrary.R.color.labelColor);
            this.mboundView7.setTextColor(mboundView7viewTextColorVar);
            com.fenbevio.iskilibrary.helper.HelperModule.styleTextView(this.mboundView7, this.mboundView7.getResources().getInteger(com.fenbevio.iskilibrary.R.integer.labelSize));
        }
        // Listener styling runs on a listener change and on a full invalidate; on the first pass
        // it is applied after the resource defaults above.
        if ((dirtyFlags & 0x6L) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.styleTextView(this.mboundView3, customViewModelListener, "start");
            com.fenbevio.iskilibrary.helper.HelperModule.styleTextView(this.mboundView7, customViewModelListener, "finish");
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both image views are styled on any change, using the listener, the matching image's
            // original color and a side tag. The color is null when any link in the chain is
            // missing.
            com.fenbevio.iskilibrary.helper.HelperModule.styleImageView(this.mboundView4, customViewModelListener, p2pStartItemImageDefaultColor, "start");
            com.fenbevio.iskilibrary.helper.HelperModule.styleImageView(this.mboundView8, customViewModelListener, p2pFinishItemImageDefaultColor, "finish");
        }
        // The included bindings then execute their own pending updates.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView61);
    }

    /**
     * Inflates using the default binding component.
     */
    @NonNull
    public static ListItemP2pStartFinishContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil picks the binding class for the layout, and this cast depends on that
     * choice.
     */
    @NonNull
    public static ListItemP2pStartFinishContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemP2pStartFinishContainerBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_p2p_start_finish_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemP2pStartFinishContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is detached, and binds the new view.
     */
    @NonNull
    public static ListItemP2pStartFinishContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_p2p_start_finish_container, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemP2pStartFinishContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws unless the view carries this layout's marker tag; a null tag throws too.
     */
    @NonNull
    public static ListItemP2pStartFinishContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/list_item_p2p_start_finish_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemP2pStartFinishContainerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): customViewModelListener
        flag 2 (0x4L): null
    flag mapping end*/
}
