/*
 * Binds a layout in which a main image view, an animated circle, five corner overlay images and
 * two lists of text labels (read as "top" and "bottom") are filled from one Image model and a few
 * sizing values. Each of eight setters, reached directly or through setVariable, stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object lock, recomputes only the derived values whose inputs changed, pushes them
 * into the views through HelperModule and into 27 included label and corner bindings, and then
 * runs those nested bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all fan out
 * to the same nested bindings, so the whole tree is refreshed, queried and lifecycle-tracked as
 * one unit.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.List;

/**
 * Holds every bound view and nested binding as final fields fixed in the constructor, plus the
 * eight input values and the dirty bit set that tells executeBindings which blocks to redo.
 */
public class ImageViewImageBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes which slots of the 34-slot binding array are filled by included layouts rather
     * than plain views; shared by every instance and read only by mapBindings in the constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 34 matches the count passed to mapBindings: slots 0 to 6 are plain views and
        // slots 7 to 33 are the 27 included bindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(34);
        // Each setIncludes call gives a parent slot, the included layout names, the slots that
        // will receive their bindings and the layout resources; here the linear layout in slot 4
        // hosts six label layouts stored in slots 12 to 17.
        sIncludes.setIncludes(4, 
            new String[] {"text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label"},
            new int[] {12, 13, 14, 15, 16, 17},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        // The container in slot 6 hosts six label layouts in slots 23 to 28; the first of them
        // receives the single labelTop and the other five receive the top list.
        sIncludes.setIncludes(6, 
            new String[] {"text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label"},
            new int[] {23, 24, 25, 26, 27, 28},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        // The container in slot 3 hosts five label layouts in slots 7 to 11, which receive the
        // bottom list in its own order.
        sIncludes.setIncludes(3, 
            new String[] {"text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        // The root in slot 0 hosts the five corner layouts in slots 29 to 33, one each for
        // top-left, top-right, bottom-left, bottom-right and center images.
        sIncludes.setIncludes(0, 
            new String[] {"frame_layout_image_corner", "frame_layout_image_corner", "frame_layout_image_corner", "frame_layout_image_corner", "frame_layout_image_corner"},
            new int[] {29, 30, 31, 32, 33},
            new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_image_corner, com.fenbevio.iskilibrary.R.layout.frame_layout_image_corner, com.fenbevio.iskilibrary.R.layout.frame_layout_image_corner, com.fenbevio.iskilibrary.R.layout.frame_layout_image_corner, com.fenbevio.iskilibrary.R.layout.frame_layout_image_corner});
        // The container in slot 5 hosts five label layouts in slots 18 to 22, which receive the
        // top list.
        sIncludes.setIncludes(5, 
            new String[] {"text_view_label", "text_view_label", "text_view_label", "text_view_label", "text_view_label"},
            new int[] {18, 19, 20, 21, 22},
            new int[] {com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label, com.fenbevio.iskilibrary.R.layout.text_view_label});
        // Null means no view in this layout is looked up by id alone; every reference comes from
        // the binding slots above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.fenbevio.iskilibrary.view.AnimatedCircleView animatedCircleView;
    /**
     * Main image; executeBindings styles it through HelperModule.styleImageView whenever the
     * image, either default size, count, aspect ratio or the styled-in-code flag changes.
     */
    @NonNull
    public final android.widget.ImageView imageView;
    /**
     * Stacked bottom-label container (slot 4) holding mboundView4 and mboundView41 to 45; it is
     * shown only when the image reports that bottom labels do not overlap.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayoutLabelsBottom;
    /**
     * Root frame (slot 0); its height follows containerHeight through HelperModule.setHeight, and
     * it hosts the five corner bindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Corner bindings from slots 29 to 33; mboundView01 to 05 receive the image's top-left,
     * top-right, bottom-left, bottom-right and center images in that order.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding mboundView01;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding mboundView02;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding mboundView03;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding mboundView04;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding mboundView05;
    /**
     * Overlapping bottom-label container (slot 3); visible only when the image's
     * labelsBottomOverlap is true, the reverse of linearLayoutLabelsBottom.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * mboundView31 to 35 receive bottom-list entries 0 to 4 in list order; any entry past the
     * list's end is bound as null.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView31;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView32;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView33;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView34;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView35;
    /**
     * mboundView4 and mboundView41 to 44 receive the bottom list in reverse, entries 4, 3, 2, 1,
     * 0, and mboundView45 receives the single labelBottom after them.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView4;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView41;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView42;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView43;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView44;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView45;
    /**
     * Overlapping top-label container (slot 5); visible only when the image's labelsTopOverlap is
     * true, the reverse of mboundView6.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * mboundView51 holds slot 19 and receives top entry 1, while mboundView52 holds slot 18 and
     * receives entry 0, so by slot the five labels in this container still run 0 to 4.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView51;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView52;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView53;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView54;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView55;
    /**
     * Stacked top-label container (slot 6); shown when labels do not overlap, and it lists the
     * single labelTop first, then the top list.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * mboundView61 receives labelTop, and mboundView62 to 66 receive top-list entries 0 to 4.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView61;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView62;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView63;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView64;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView65;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding mboundView66;
    // variables
    @Nullable
    private float mParentAspectRatio;
    /**
     * Source of every label list, corner image and navigation value; when it is null each derived
     * value keeps its default of null, false or 0, so all label slots are bound as null.
     */
    @Nullable
    private com.fenbevio.iskilibrary.model.Image mImage;
    /**
     * Passed unchanged to HelperModule.styleImageView; changing it redoes only the image styling
     * block.
     */
    @Nullable
    private boolean mViewIsStyledInCode;
    /**
     * Passed unchanged to styleImageView together with defaultWidth; it has no effect on the
     * labels, whose own defaults are fixed below.
     */
    @Nullable
    private int mDefaultHeight;
    /**
     * Passed with the optional navigation image to HelperModule.displayColorIsSelected for the
     * animated circle; changing it redoes only that call.
     */
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;
    @Nullable
    private int mDefaultWidth;
    /**
     * Handed to styleImageView only after clamping: any value of zero or below is replaced by 1.
     */
    @Nullable
    private int mCount;
    /**
     * Applied to the root frame as its height; it is the only input whose bit (0x80) drives just
     * one call.
     */
    @Nullable
    private int mContainerHeight;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the inflated view tree into the 34 slots, stores each view and nested binding, then
     * schedules a full first binding pass.
     */
    public ImageViewImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 states that this binding observes no observable fields of its own, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Walks the tree once and returns an array where plain views and included bindings sit at
        // the slot numbers set up in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.animatedCircleView = (com.fenbevio.iskilibrary.view.AnimatedCircleView) bindings[2];
        // Clears the binding tag the layout put on this view, now that it has been mapped to a
        // field.
        this.animatedCircleView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.linearLayoutLabelsBottom = (android.widget.LinearLayout) bindings[4];
        this.linearLayoutLabelsBottom.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding) bindings[29];
        // Registers the included binding as a child so that the library ties its updates to this
        // parent.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding) bindings[30];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding) bindings[31];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding) bindings[32];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.fenbevio.iskilibrary.databinding.FrameLayoutImageCornerBinding) bindings[33];
        setContainedBinding(this.mboundView05);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[7];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[8];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[9];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[10];
        setContainedBinding(this.mboundView34);
        this.mboundView35 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[11];
        setContainedBinding(this.mboundView35);
        this.mboundView4 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[12];
        setContainedBinding(this.mboundView4);
        this.mboundView41 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[13];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[14];
        setContainedBinding(this.mboundView42);
        this.mboundView43 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[15];
        setContainedBinding(this.mboundView43);
        this.mboundView44 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[16];
        setContainedBinding(this.mboundView44);
        this.mboundView45 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[17];
        setContainedBinding(this.mboundView45);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // The slot order is crossed for these two fields; the label each receives in
        // executeBindings is chosen so the visible order stays 0 to 4.
        this.mboundView51 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[19];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[18];
        setContainedBinding(this.mboundView52);
        this.mboundView53 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[20];
        setContainedBinding(this.mboundView53);
        this.mboundView54 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[21];
        setContainedBinding(this.mboundView54);
        this.mboundView55 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[22];
        setContainedBinding(this.mboundView55);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[23];
        setContainedBinding(this.mboundView61);
        this.mboundView62 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[24];
        setContainedBinding(this.mboundView62);
        this.mboundView63 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[25];
        setContainedBinding(this.mboundView63);
        this.mboundView64 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[26];
        setContainedBinding(this.mboundView64);
        this.mboundView65 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[27];
        setContainedBinding(this.mboundView65);
        this.mboundView66 = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[28];
        setContainedBinding(this.mboundView66);
        // Marks the root so DataBindingUtil can find this binding again from the view.
        setRootTag(root);
        // Must come last: it needs every nested field assigned, because it calls invalidateAll on
        // each of them.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this binding and of all 27 nested bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, is enough here because bit 0x100 is part of every
                // mask executeBindings tests, so it alone reruns every block; it also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        // Each nested binding is invalidated as well, so its own executeBindings redoes all of its
        // work when it is run at the end of this binding's pass.
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView34.invalidateAll();
        mboundView35.invalidateAll();
        mboundView4.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView43.invalidateAll();
        mboundView44.invalidateAll();
        mboundView45.invalidateAll();
        mboundView52.invalidateAll();
        mboundView51.invalidateAll();
        mboundView53.invalidateAll();
        mboundView54.invalidateAll();
        mboundView55.invalidateAll();
        mboundView61.invalidateAll();
        mboundView62.invalidateAll();
        mboundView63.invalidateAll();
        mboundView64.invalidateAll();
        mboundView65.invalidateAll();
        mboundView66.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        // Schedules the pass instead of running it at once; several invalidations before the next
        // frame merge into one executeBindings call.
        requestRebind();
    }

    /**
     * Reports whether this binding or any nested binding still has work, stopping at the first one
     * that does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock that the setters and executeBindings use, so a bit
            // set on another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested checks run outside the lock; each nested binding guards its own flags.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        if (mboundView34.hasPendingBindings()) {
            return true;
        }
        if (mboundView35.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView43.hasPendingBindings()) {
            return true;
        }
        if (mboundView44.hasPendingBindings()) {
            return true;
        }
        if (mboundView45.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView53.hasPendingBindings()) {
            return true;
        }
        if (mboundView54.hasPendingBindings()) {
            return true;
        }
        if (mboundView55.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView62.hasPendingBindings()) {
            return true;
        }
        if (mboundView63.hasPendingBindings()) {
            return true;
        }
        if (mboundView64.hasPendingBindings()) {
            return true;
        }
        if (mboundView65.hasPendingBindings()) {
            return true;
        }
        if (mboundView66.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        // False only when this binding has no dirty bit and all 27 nested bindings report nothing
        // pending.
        return false;
    }

    /**
     * Routes a variable id to its typed setter and reports whether the id belongs to this layout;
     * each id matches the one its setter passes to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 is the aspect ratio, 16 the image, 45 the styled flag, 11 and 13 the default
        // height and width, 9 the listener, 7 the count and 6 the container height.
        if (22 == variableId) {
            // The cast unboxes a Float, so passing null for this id, or for any of the other
            // primitive ids, throws NullPointerException.
            setParentAspectRatio((float) variable);
        }
        else if (16 == variableId) {
            setImage((com.fenbevio.iskilibrary.model.Image) variable);
        }
        else if (45 == variableId) {
            setViewIsStyledInCode((boolean) variable);
        }
        else if (11 == variableId) {
            setDefaultHeight((int) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else if (13 == variableId) {
            setDefaultWidth((int) variable);
        }
        else if (7 == variableId) {
            setCount((int) variable);
        }
        else if (6 == variableId) {
            setContainerHeight((int) variable);
        }
        else {
            // An unknown id leaves every field and dirty bit untouched, and false tells the caller
            // the variable was not used.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the property, then request a rebind.
     */
    public void setParentAspectRatio(float ParentAspectRatio) {
        this.mParentAspectRatio = ParentAspectRatio;
        synchronized(this) {
            // Bit 0x1 is only in the 0x16f mask, so a new ratio redoes just the image styling
            // call.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id as setVariable, so listeners on this binding can tell which property
        // changed.
        notifyPropertyChanged(22);
        // Calls the super method directly; repeated setter calls before the next frame still lead
        // to one pass, since the bits are ORed together.
        super.requestRebind();
    }
    public float getParentAspectRatio() {
        return this.mParentAspectRatio;
    }
    /**
     * Setting the image marks bit 0x2, which is in the 0x16f, 0x102 and 0x112 masks, so it redoes
     * image styling, every label and corner, and the animated circle; only the container height is
     * left alone.
     */
    public void setImage(@Nullable com.fenbevio.iskilibrary.model.Image Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.model.Image getImage() {
        return this.mImage;
    }
    /**
     * Bit 0x4 reaches only the styleImageView block.
     */
    public void setViewIsStyledInCode(boolean ViewIsStyledInCode) {
        this.mViewIsStyledInCode = ViewIsStyledInCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public boolean getViewIsStyledInCode() {
        return this.mViewIsStyledInCode;
    }
    /**
     * Bit 0x8 reaches only the styleImageView block, alongside the default width.
     */
    public void setDefaultHeight(int DefaultHeight) {
        this.mDefaultHeight = DefaultHeight;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public int getDefaultHeight() {
        return this.mDefaultHeight;
    }
    /**
     * Bit 0x10 is in the 0x112 and 0x17f masks; in practice only the animated circle call is
     * redone.
     */
    public void setCustomViewModelListener(@Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener getCustomViewModelListener() {
        return this.mCustomViewModelListener;
    }
    /**
     * Bit 0x20 reaches only the styleImageView block.
     */
    public void setDefaultWidth(int DefaultWidth) {
        this.mDefaultWidth = DefaultWidth;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public int getDefaultWidth() {
        return this.mDefaultWidth;
    }
    /**
     * Bit 0x40 reaches only the styleImageView block, where the count is clamped to at least 1.
     */
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public int getCount() {
        return this.mCount;
    }
    /**
     * Bit 0x80 is in the 0x180 mask only, so this setter redoes nothing but the root height.
     */
    public void setContainerHeight(int ContainerHeight) {
        this.mContainerHeight = ContainerHeight;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public int getContainerHeight() {
        return this.mContainerHeight;
    }

    /**
     * Passes the owner to this binding first and then to each of the 27 nested bindings, so they
     * all follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView34.setLifecycleOwner(lifecycleOwner);
        mboundView35.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView43.setLifecycleOwner(lifecycleOwner);
        mboundView44.setLifecycleOwner(lifecycleOwner);
        mboundView45.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView53.setLifecycleOwner(lifecycleOwner);
        mboundView54.setLifecycleOwner(lifecycleOwner);
        mboundView55.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView62.setLifecycleOwner(lifecycleOwner);
        mboundView63.setLifecycleOwner(lifecycleOwner);
        mboundView64.setLifecycleOwner(lifecycleOwner);
        mboundView65.setLifecycleOwner(lifecycleOwner);
        mboundView66.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered (the constructor passes 0), so there is never a field
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes: takes the dirty bits, computes derived values only for blocks whose
     * bits are set, writes them to views and nested bindings, then runs the nested bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read into locals once, so the rest of the pass works on one consistent set of
        // values even if a setter changes a field meanwhile.
        float parentAspectRatio = mParentAspectRatio;
        Image image = mImage;
        boolean viewIsStyledInCode = mViewIsStyledInCode;
        int defaultHeight = mDefaultHeight;
        CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        int defaultWidth = mDefaultWidth;
        int count = mCount;
        int containerHeight = mContainerHeight;
        // Defaults used when a block is skipped; they are only written to views inside blocks
        // guarded by the same masks, so a skipped block never pushes these defaults.
        boolean parentAspectRatioGt0 = false;
        boolean countGt0 = false;
        List<Label> imageLabelsBottom = null;
        List<Label> imageLabelsTop = null;
        Image imageImageTopRight = null;
        Image imageImageBottomRight = null;
        Label imageLabelTop = null;
        Image imageImageCenter = null;
        Image imageImageBottomLeft = null;
        Image imageImageTopLeft = null;
        Label imageLabelBottom = null;
        boolean imageNavigationDispatchInitialDispatch = false;
        boolean imageLabelsTopSizeGt0 = false;
        boolean imageLabelsTopSizeGt1 = false;
        boolean imageLabelsTopSizeGt2 = false;
        boolean imageLabelsTopSizeGt3 = false;
        boolean imageLabelsTopSizeGt4 = false;
        boolean imageLabelsBottomSizeGt0 = false;
        boolean imageLabelsBottomSizeGt1 = false;
        boolean imageLabelsBottomSizeGt2 = false;
        boolean imageLabelsBottomSizeGt3 = false;
        boolean imageLabelsBottomSizeGt4 = false;
        int imageLabelsTopOverlapViewVISIBLEViewGONE = 0;
        int imageLabelsBottomOverlapViewVISIBLEViewGONE = 0;
        int imageLabelsTopOverlapBooleanFalseViewVISIBLEViewGONE = 0;
        int imageLabelsBottomOverlapBooleanFalseViewVISIBLEViewGONE = 0;

        // 0x16f covers the aspect ratio, image, styled flag, both default sizes, count and full
        // invalidation, that is every input of styleImageView.
        if ((dirtyFlags & 0x16fL) != 0) {

                // read parentAspectRatio > 0.0f
                parentAspectRatioGt0 = parentAspectRatio > 0.0f;
                // read count > 0
                countGt0 = count > 0;
            // Bits above 0x100 live only in this local copy; they record which side of each test
            // was taken so later steps read only the values that will be used.
            if((dirtyFlags & 0x16fL) != 0) {
                if(parentAspectRatioGt0) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x16fL) != 0) {
                if(countGt0) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        // 0x17f joins the styling inputs with the listener; the image and navigation reads below
        // sit inside it.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Runs when the image changed or on full invalidation; reads every label, corner and
            // overlap value from the image in one place.
            if ((dirtyFlags & 0x102L) != 0) {
                boolean imageLabelsTopOverlap = false;
                boolean imageLabelsBottomOverlap = false;
                int imageLabelsTopSize = 0;
                int imageLabelsBottomSize = 0;

                    // With a null image these reads are skipped, leaving both lists null, both
                    // overlap flags false and every corner image null.
                    if (image != null) {
                        // read image.imageBottomRight
                        imageImageBottomRight = image.getImageBottomRight();
                        // read image.labelsTopOverlap
                        imageLabelsTopOverlap = image.getLabelsTopOverlap();
                        // read image.labelsTop
                        imageLabelsTop = image.getLabelsTop();
                        // read image.labelTop
                        imageLabelTop = image.getLabelTop();
                        // read image.labelsBottomOverlap
                        imageLabelsBottomOverlap = image.getLabelsBottomOverlap();
                        // read image.imageCenter
                        imageImageCenter = image.getImageCenter();
                        // read image.imageBottomLeft
                        imageImageBottomLeft = image.getImageBottomLeft();
                        // read image.labelsBottom
                        imageLabelsBottom = image.getLabelsBottom();
                        // read image.imageTopLeft
                        imageImageTopLeft = image.getImageTopLeft();
                        // read image.labelBottom
                        imageLabelBottom = image.getLabelBottom();
                        // read image.imageTopRight
                        imageImageTopRight = image.getImageTopRight();
                    }
                // Records which overlap branch applies; the matching visibility constants are
                // computed just after.
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopOverlap) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomOverlap) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read !image.labelsTopOverlap
                    boolean imageLabelsTopOverlapBooleanFalse = !imageLabelsTopOverlap;
                    // read image.labelsTopOverlap ? View.VISIBLE : View.GONE
                    imageLabelsTopOverlapViewVISIBLEViewGONE = imageLabelsTopOverlap ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read !image.labelsBottomOverlap
                    boolean imageLabelsBottomOverlapBooleanFalse = !imageLabelsBottomOverlap;
                    // read image.labelsBottomOverlap ? View.VISIBLE : View.GONE
                    imageLabelsBottomOverlapViewVISIBLEViewGONE = imageLabelsBottomOverlap ? android.view.View.VISIBLE : android.view.View.GONE;
                // The negated overlap flags decide the stacked containers, which are always the
                // opposite of the overlapping ones.
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopOverlapBooleanFalse) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomOverlapBooleanFalse) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // A null list counts as size 0, so none of its slots will be read.
                    if (imageLabelsTop != null) {
                        // read image.labelsTop.size()
                        imageLabelsTopSize = imageLabelsTop.size();
                    }
                    // The same null-to-zero rule holds for the bottom list.
                    if (imageLabelsBottom != null) {
                        // read image.labelsBottom.size()
                        imageLabelsBottomSize = imageLabelsBottom.size();
                    }


                    // read !image.labelsTopOverlap ? View.VISIBLE : View.GONE
                    imageLabelsTopOverlapBooleanFalseViewVISIBLEViewGONE = imageLabelsTopOverlapBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read !image.labelsBottomOverlap ? View.VISIBLE : View.GONE
                    imageLabelsBottomOverlapBooleanFalseViewVISIBLEViewGONE = imageLabelsBottomOverlapBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read image.labelsTop.size() > n
                    imageLabelsTopSizeGt1 = imageLabelsTopSize > 1;
                    // The five size tests decide which slots exist; for a list of 3, entries 0 to
                    // 2 pass and entries 3 and 4 are bound as null.
                    imageLabelsTopSizeGt4 = imageLabelsTopSize > 4;
                    imageLabelsTopSizeGt2 = imageLabelsTopSize > 2;
                    imageLabelsTopSizeGt0 = imageLabelsTopSize > 0;
                    imageLabelsTopSizeGt3 = imageLabelsTopSize > 3;
                    // read image.labelsBottom.size() > n
                    imageLabelsBottomSizeGt3 = imageLabelsBottomSize > 3;
                    imageLabelsBottomSizeGt0 = imageLabelsBottomSize > 0;
                    imageLabelsBottomSizeGt1 = imageLabelsBottomSize > 1;
                    imageLabelsBottomSizeGt4 = imageLabelsBottomSize > 4;
                    imageLabelsBottomSizeGt2 = imageLabelsBottomSize > 2;
                // Each size test sets a local bit that gates the later getFromList read for that
                // index, so no index past the list's end is read.
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopSizeGt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopSizeGt4) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopSizeGt2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopSizeGt0) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsTopSizeGt3) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomSizeGt3) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomSizeGt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomSizeGt1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomSizeGt4) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x102L) != 0) {
                    if(imageLabelsBottomSizeGt2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // 0x112 covers the image, the listener and full invalidation, which are the inputs of
            // the animated circle call.
            if ((dirtyFlags & 0x112L) != 0) {
                NavigationDispatch imageNavigationDispatch = null;

                    // A null image leaves the navigation dispatch null, and the initial-dispatch
                    // flag then stays false.
                    if (image != null) {
                        // read image.navigationDispatch
                        imageNavigationDispatch = image.getNavigationDispatch();
                    }


                    // Checked separately because an image may carry no navigation dispatch.
                    if (imageNavigationDispatch != null) {
                        // read image.navigationDispatch.initialDispatch
                        imageNavigationDispatchInitialDispatch = imageNavigationDispatch.getInitialDispatch();
                    }
                if((dirtyFlags & 0x112L) != 0) {
                    if(imageNavigationDispatchInitialDispatch) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
        }
        // list items are only read when the matching size check above set their flag
        Label imageLabelsBottomGetInt3 = null;
        // Index 3 of the bottom list is read only when its size is above 3, for example a list of
        // 4 or 5 entries.
        if ((dirtyFlags & 0x1000000000L) != 0) {
                if (imageLabelsBottom != null) {
                    // read image.labelsBottom[3]
                    imageLabelsBottomGetInt3 = getFromList(imageLabelsBottom, 3);
                }
        }
        Label imageLabelsTopGetInt3 = null;
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (imageLabelsTop != null) {
                    // read image.labelsTop[3]
                    imageLabelsTopGetInt3 = getFromList(imageLabelsTop, 3);
                }
        }
        Label imageLabelsBottomGetInt0 = null;
        if ((dirtyFlags & 0x100000L) != 0) {
                if (imageLabelsBottom != null) {
                    // read image.labelsBottom[0]
                    imageLabelsBottomGetInt0 = getFromList(imageLabelsBottom, 0);
                }
        }
        Label imageLabelsTopGetInt0 = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
                if (imageLabelsTop != null) {
                    // read image.labelsTop[0]
                    imageLabelsTopGetInt0 = getFromList(imageLabelsTop, 0);
                }
        }
        Label imageLabelsBottomGetInt2 = null;
        if ((dirtyFlags & 0x1000L) != 0) {
                if (imageLabelsBottom != null) {
                    // read image.labelsBottom[2]
                    imageLabelsBottomGetInt2 = getFromList(imageLabelsBottom, 2);
                }
        }
        Label imageLabelsTopGetInt2 = null;
        if ((dirtyFlags & 0x4000L) != 0) {
                if (imageLabelsTop != null) {
                    // read image.labelsTop[2]
                    imageLabelsTopGetInt2 = getFromList(imageLabelsTop, 2);
                }
        }
        int countGt0CountInt1 = 0;
        float parentAspectRatioGt0ParentAspectRatioFloat00f = 0.0f;
        // Worked values: a count of 4 stays 4, while 0 or -3 becomes 1; a ratio of 1.5 stays 1.5,
        // while -1.0, 0.0 or NaN becomes 0.0 because each fails the > 0 test.
        if ((dirtyFlags & 0x16fL) != 0) {

                // read count > 0 ? count : 1
                countGt0CountInt1 = countGt0 ? count : 1;
                // read parentAspectRatio > 0.0f ? parentAspectRatio : 0.0f
                parentAspectRatioGt0ParentAspectRatioFloat00f = parentAspectRatioGt0 ? parentAspectRatio : 0.0f;
        }
        Label imageLabelsBottomGetInt4 = null;
        if ((dirtyFlags & 0x4000000L) != 0) {
                if (imageLabelsBottom != null) {
                    // read image.labelsBottom[4]
                    imageLabelsBottomGetInt4 = getFromList(imageLabelsBottom, 4);
                }
        }
        Image imageNavigationDispatchInitialDispatchImageNull = null;
        // The circle gets the image itself only when its navigation dispatch marks an initial
        // dispatch; otherwise it gets null, whatever the image is.
        if ((dirtyFlags & 0x112L) != 0) {

                // read image.navigationDispatch.initialDispatch ? image : null
                imageNavigationDispatchInitialDispatchImageNull = imageNavigationDispatchInitialDispatch ? image : null;
        }
        Label imageLabelsTopGetInt4 = null;
        if ((dirtyFlags & 0x40000000000L) != 0) {
                if (imageLabelsTop != null) {
                    // read image.labelsTop[4]
                    imageLabelsTopGetInt4 = getFromList(imageLabelsTop, 4);
                }
        }
        Label imageLabelsBottomGetInt1 = null;
        if ((dirtyFlags & 0x40000L) != 0) {
                if (imageLabelsBottom != null) {
                    // read image.labelsBottom[1]
                    imageLabelsBottomGetInt1 = getFromList(imageLabelsBottom, 1);
                }
        }
        Label imageLabelsTopGetInt1 = null;
        if ((dirtyFlags & 0x400L) != 0) {
                if (imageLabelsTop != null) {
                    // read image.labelsTop[1]
                    imageLabelsTopGetInt1 = getFromList(imageLabelsTop, 1);
                }
        }
        Label imageLabelsTop1 = null;
        Label imageLabelsTop4 = null;
        Label imageLabelsBottom3 = null;
        Label imageLabelsBottom2 = null;
        Label imageLabelsTop0 = null;
        Label imageLabelsTop3 = null;
        Label imageLabelsTop2 = null;
        Label imageLabelsBottom4 = null;
        Label imageLabelsBottom1 = null;
        Label imageLabelsBottom0 = null;
        // Pairs each size test with its read: for a top list of 2 entries, slots 0 and 1 get those
        // labels and slots 2 to 4 get null, clearing any labels left from an earlier, longer list.
        if ((dirtyFlags & 0x102L) != 0) {

                // read image.labelsTop.size() > n ? image.labelsTop[n] : null
                imageLabelsTop1 = imageLabelsTopSizeGt1 ? imageLabelsTopGetInt1 : null;
                imageLabelsTop4 = imageLabelsTopSizeGt4 ? imageLabelsTopGetInt4 : null;
                // read image.labelsBottom.size() > n ? image.labelsBottom[n] : null
                imageLabelsBottom3 = imageLabelsBottomSizeGt3 ? imageLabelsBottomGetInt3 : null;
                imageLabelsBottom2 = imageLabelsBottomSizeGt2 ? imageLabelsBottomGetInt2 : null;
                imageLabelsTop0 = imageLabelsTopSizeGt0 ? imageLabelsTopGetInt0 : null;
                imageLabelsTop3 = imageLabelsTopSizeGt3 ? imageLabelsTopGetInt3 : null;
                imageLabelsTop2 = imageLabelsTopSizeGt2 ? imageLabelsTopGetInt2 : null;
                imageLabelsBottom4 = imageLabelsBottomSizeGt4 ? imageLabelsBottomGetInt4 : null;
                imageLabelsBottom1 = imageLabelsBottomSizeGt1 ? imageLabelsBottomGetInt1 : null;
                imageLabelsBottom0 = imageLabelsBottomSizeGt0 ? imageLabelsBottomGetInt0 : null;
        }
        // batch finished
        if ((dirtyFlags & 0x112L) != 0) {
            // Runs on any change to the image or the listener, so the circle is updated even when
            // only the listener was replaced.
            HelperModule.displayColorIsSelected(this.animatedCircleView, imageNavigationDispatchInitialDispatchImageNull, customViewModelListener);
        }
        if ((dirtyFlags & 0x16fL) != 0) {
            // The count and ratio arrive already clamped, so this call never receives a count
            // below 1 or a negative ratio.
            HelperModule.styleImageView(this.imageView, image, defaultWidth, defaultHeight, countGt0CountInt1, parentAspectRatioGt0ParentAspectRatioFloat00f, viewIsStyledInCode);
        }
        // Writes every label, corner and visibility value together, so they always come from the
        // same image.
        if ((dirtyFlags & 0x102L) != 0) {
            // The stacked bottom list shows when labelsBottomOverlap is false, and the overlapping
            // bottom container (mboundView3) shows when it is true.
            this.linearLayoutLabelsBottom.setVisibility(imageLabelsBottomOverlapBooleanFalseViewVISIBLEViewGONE);
            this.mboundView01.setImage(imageImageTopLeft);
            this.mboundView02.setImage(imageImageTopRight);
            this.mboundView03.setImage(imageImageBottomLeft);
            this.mboundView04.setImage(imageImageBottomRight);
            this.mboundView05.setImage(imageImageCenter);
            this.mboundView3.setVisibility(imageLabelsBottomOverlapViewVISIBLEViewGONE);
            // The overlapping bottom container takes the list in order, entries 0 to 4.
            this.mboundView31.setLabel(imageLabelsBottom0);
            this.mboundView32.setLabel(imageLabelsBottom1);
            this.mboundView33.setLabel(imageLabelsBottom2);
            this.mboundView34.setLabel(imageLabelsBottom3);
            this.mboundView35.setLabel(imageLabelsBottom4);
            // The stacked bottom container takes the list in reverse, entry 4 first and entry 0
            // last, followed by the single labelBottom.
            this.mboundView4.setLabel(imageLabelsBottom4);
            this.mboundView41.setLabel(imageLabelsBottom3);
            this.mboundView42.setLabel(imageLabelsBottom2);
            this.mboundView43.setLabel(imageLabelsBottom1);
            this.mboundView44.setLabel(imageLabelsBottom0);
            this.mboundView45.setLabel(imageLabelBottom);
            // The overlapping top container shows when labelsTopOverlap is true; its five labels
            // take entries 0 to 4 by slot order.
            this.mboundView5.setVisibility(imageLabelsTopOverlapViewVISIBLEViewGONE);
            this.mboundView51.setLabel(imageLabelsTop1);
            this.mboundView52.setLabel(imageLabelsTop0);
            this.mboundView53.setLabel(imageLabelsTop2);
            this.mboundView54.setLabel(imageLabelsTop3);
            this.mboundView55.setLabel(imageLabelsTop4);
            // The stacked top container shows when labelsTopOverlap is false, with labelTop first
            // and then entries 0 to 4.
            this.mboundView6.setVisibility(imageLabelsTopOverlapBooleanFalseViewVISIBLEViewGONE);
            this.mboundView61.setLabel(imageLabelTop);
            this.mboundView62.setLabel(imageLabelsTop0);
            this.mboundView63.setLabel(imageLabelsTop1);
            this.mboundView64.setLabel(imageLabelsTop2);
            this.mboundView65.setLabel(imageLabelsTop3);
            this.mboundView66.setLabel(imageLabelsTop4);
        }
        // Runs when containerHeight changed or on full invalidation; nothing else depends on bit
        // 0x80.
        if ((dirtyFlags & 0x180L) != 0) {
            HelperModule.setHeight(this.mboundView0, containerHeight);
        }
        // Bit 0x100 is set only by invalidateAll, so these fixed label sizes are pushed on the
        // first pass and after each full invalidation, never by a setter.
        if ((dirtyFlags & 0x100L) != 0) {
            // labels fill the width (MATCH_PARENT) and wrap their height (WRAP_CONTENT)
            this.mboundView31.setDefaultWidth(-1);
            this.mboundView31.setDefaultHeight(-2);
            this.mboundView32.setDefaultWidth(-1);
            this.mboundView32.setDefaultHeight(-2);
            this.mboundView33.setDefaultWidth(-1);
            this.mboundView33.setDefaultHeight(-2);
            this.mboundView34.setDefaultWidth(-1);
            this.mboundView34.setDefaultHeight(-2);
            this.mboundView35.setDefaultWidth(-1);
            this.mboundView35.setDefaultHeight(-2);
            this.mboundView4.setDefaultWidth(-1);
            this.mboundView4.setDefaultHeight(-2);
            this.mboundView41.setDefaultWidth(-1);
            this.mboundView41.setDefaultHeight(-2);
            this.mboundView42.setDefaultWidth(-1);
            this.mboundView42.setDefaultHeight(-2);
            this.mboundView43.setDefaultWidth(-1);
            this.mboundView43.setDefaultHeight(-2);
            this.mboundView44.setDefaultWidth(-1);
            this.mboundView44.setDefaultHeight(-2);
            this.mboundView45.setDefaultWidth(-1);
            this.mboundView45.setDefaultHeight(-2);
            this.mboundView51.setDefaultWidth(-1);
            this.mboundView51.setDefaultHeight(-2);
            this.mboundView52.setDefaultWidth(-1);
            this.mboundView52.setDefaultHeight(-2);
            this.mboundView53.setDefaultWidth(-1);
            this.mboundView53.setDefaultHeight(-2);
            this.mboundView54.setDefaultWidth(-1);
            this.mboundView54.setDefaultHeight(-2);
            this.mboundView55.setDefaultWidth(-1);
            this.mboundView55.setDefaultHeight(-2);
            this.mboundView61.setDefaultWidth(-1);
            this.mboundView61.setDefaultHeight(-2);
            this.mboundView62.setDefaultWidth(-1);
            this.mboundView62.setDefaultHeight(-2);
            this.mboundView63.setDefaultWidth(-1);
            this.mboundView63.setDefaultHeight(-2);
            this.mboundView64.setDefaultWidth(-1);
            this.mboundView64.setDefaultHeight(-2);
            this.mboundView65.setDefaultWidth(-1);
            this.mboundView65.setDefaultHeight(-2);
            this.mboundView66.setDefaultWidth(-1);
            this.mboundView66.setDefaultHeight(-2);
        }
        // Runs each nested binding now, after it has received its new label, size or image, so the
        // whole tree is up to date when this call returns.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView34);
        executeBindingsOn(mboundView35);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView43);
        executeBindingsOn(mboundView44);
        executeBindingsOn(mboundView45);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView53);
        executeBindingsOn(mboundView54);
        executeBindingsOn(mboundView55);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView62);
        executeBindingsOn(mboundView63);
        executeBindingsOn(mboundView64);
        executeBindingsOn(mboundView65);
        executeBindingsOn(mboundView66);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static ImageViewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageViewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and creates the binding;
        // attachToRoot decides whether the view is added to that parent.
        return DataBindingUtil.<ImageViewImageBinding>inflate(inflater, fenbevio.iskiusa.R.layout.image_view_image, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static ImageViewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageViewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and binds the view through bind.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.image_view_image, null, false), bindingComponent);
    }

    /**
     * Binds an already inflated view with the default binding component.
     */
    @NonNull
    public static ImageViewImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageViewImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout sets on its root view; any other view, or one
        // with no tag, throws before any field is assigned.
        if (!"layout/image_view_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which maps the views and schedules a full first pass.
        return new ImageViewImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): parentAspectRatio
        flag 1 (0x2L): image
        flag 2 (0x4L): viewIsStyledInCode
        flag 3 (0x8L): defaultHeight
        flag 4 (0x10L): customViewModelListener
        flag 5 (0x20L): defaultWidth
        flag 6 (0x40L): count
        flag 7 (0x80L): containerHeight
        flag 8 (0x100L): null
    flag mapping end*/
}
