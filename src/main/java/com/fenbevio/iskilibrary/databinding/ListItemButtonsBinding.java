/*
 * Binds an ItemButtons model and an OnClickListener to a row made of a background image include, a
 * container LinearLayout and five included button layouts. Setters store the value, set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later reads and clears
 * those bits and pushes only the affected values into the views. Bit 0x1 marks the item, 0x2 the
 * listener and 0x4 a full invalidation; higher bits are set only on a local copy inside
 * executeBindings, where they choose which list entries to fetch. Included bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenbevio.iskilibrary.custom.model.ItemButtons;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;

import fenbevio.iskiusa.R;

import java.util.List;

public class ListItemButtonsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots: slot 0 hosts one included image layout placed at slot 6, and slot
        // 1 hosts five copies of the button layout placed at slots 7 to 11, which the constructor
        // casts to the included binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"image_view_image"},
            new int[] {6},
            new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(1, 
            new String[] {"frame_layout_button", "frame_layout_button", "frame_layout_button", "frame_layout_button", "frame_layout_button"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button, com.fenbevio.iskilibrary.R.layout.frame_layout_button, com.fenbevio.iskilibrary.R.layout.frame_layout_button, com.fenbevio.iskilibrary.R.layout.frame_layout_button, com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        // No view is mapped by id; only the slots described above are filled.
        sViewsWithIds = null;
    }
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView11;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView12;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView13;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView14;
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView15;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final FrameLayout mboundView5;
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemButtons mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Pending-change bits guarded by synchronized(this): 0x1 item, 0x2 listener, 0x4 full
     * invalidation. All bits start set until the constructor's invalidateAll narrows them to 0x4.
     */
    private  long mDirtyFlags = -1L;

    public ListItemButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree and returns the twelve slots described by sIncludes; slots 0 to
        // 5 hold plain views and 6 to 11 hold included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        // Clears the tag once the view sits in its slot; the other plain views below get the same
        // treatment.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[8];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[9];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[10];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[11];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the constant defaults as well as every
        // item-derived value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: 0x4 alone is enough because every check in
                // executeBindings that needs item or listener data also tests 0x4 (masks 0x5 and
                // 0x6).
                mDirtyFlags = 0x4L;
        }
        // Included bindings are invalidated too, so their own state is rebuilt in the same pass in
        // which executeBindingsOn runs them.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each included binding; any pending one
            // makes the whole row pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 selects the item and 21 the listener; a value of the wrong type fails the cast with
        // ClassCastException, and any other id returns false so the caller knows the variable was
        // not consumed.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemButtons) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemButtons Item) {
        // Stores the reference without comparing it to the old one, so setting the same item again
        // still schedules a full recomputation of every item-derived value.
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 17; requestRebind then defers the view update to
        // executeBindings instead of touching views here.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemButtons getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener) {
        // Only bit 0x2 is set, so a listener change rewires the five buttons without re-reading
        // the item.
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each included binding so they share this row's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step; a setter that runs during the pass sets
        // fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once so the whole pass works from one consistent item and listener.
        ItemButtons item = mItem;
        OnClickListener onClickListener = mOnClickListener;
        int backgroundColor = 0;
        int height = 0;
        float aspectRatio = 0;
        Image imageBackground = null;
        int[] margins = null;
        List<Button> items = null;
        boolean itemsSizeGreaterThan0 = false;
        boolean itemsSizeGreaterThan1 = false;
        boolean itemsSizeGreaterThan2 = false;
        boolean itemsSizeGreaterThan3 = false;
        boolean itemsSizeGreaterThan4 = false;
        int orientation = 0;
        int layoutGravity = 0;
        int visibility2 = 0;
        int visibility3 = 0;
        int visibility4 = 0;
        int visibility5 = 0;
        Button button0 = null;
        Button button1 = null;
        Button button2 = null;
        Button button3 = null;
        Button button4 = null;

        // Runs when the item changed or on full invalidation. With a null item every value keeps
        // its default: height 0, aspect ratio 0, color 0, no margins and no list, so the size is
        // 0.
        if ((dirtyFlags & 0x5L) != 0) {
            String axis = null;
            String distribution = null;
            if (item != null) {
                height = item.getHeight();
                imageBackground = item.getImageBackground();
                axis = item.getAxis();
                margins = item.getMargins();
                backgroundColor = item.getBackgroundColor();
                aspectRatio = item.getAspectRatio();
                items = item.getItems();
                distribution = item.getDistribution();
            }

            // a missing axis counts as horizontal
            boolean axisHorizontal = (axis != null ? axis.compareToIgnoreCase("horizontal") : 0) == 0;
            boolean distributionMissing = distribution == null;
            // A null list counts as empty. For a list of three buttons the five flags come out
            // true, true, true, false, false.
            int itemsSize = items != null ? items.size() : 0;
            itemsSizeGreaterThan0 = itemsSize > 0;
            itemsSizeGreaterThan1 = itemsSize > 1;
            itemsSizeGreaterThan2 = itemsSize > 2;
            itemsSizeGreaterThan3 = itemsSize > 3;
            itemsSizeGreaterThan4 = itemsSize > 4;

            // These bits go only into the local copy and decide below which list entries are
            // fetched; for three buttons 0x400, 0x40000 and 0x400000 are set, while 0x40 and
            // 0x10000 are not.
            dirtyFlags |= distributionMissing ? 0x100L : 0x80L;
            dirtyFlags |= axisHorizontal ? 0x10L : 0x8L;
            dirtyFlags |= itemsSizeGreaterThan2 ? 0x400000L : 0x200000L;
            dirtyFlags |= itemsSizeGreaterThan3 ? 0x40L : 0x20L;
            dirtyFlags |= itemsSizeGreaterThan0 ? 0x400L : 0x200L;
            dirtyFlags |= itemsSizeGreaterThan4 ? 0x10000L : 0x8000L;
            dirtyFlags |= itemsSizeGreaterThan1 ? 0x40000L : 0x20000L;

            // Gravity.CENTER when no distribution is set, otherwise Gravity.LEFT | Gravity.CENTER_VERTICAL
            layoutGravity = distributionMissing ? 17 : 19;
            // Any axis other than horizontal in any letter case, such as vertical, gives a
            // vertical row.
            orientation = axisHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
            // Only the four frames mboundView2 to mboundView5 are toggled; for three buttons
            // visibility2 and visibility3 are VISIBLE and visibility4 and visibility5 are GONE.
            visibility2 = itemsSizeGreaterThan1 ? View.VISIBLE : View.GONE;
            visibility3 = itemsSizeGreaterThan2 ? View.VISIBLE : View.GONE;
            visibility4 = itemsSizeGreaterThan3 ? View.VISIBLE : View.GONE;
            visibility5 = itemsSizeGreaterThan4 ? View.VISIBLE : View.GONE;
        }
        // Fetches an entry only when its branch bit was chosen above and the list exists; when
        // only the listener changed, items stays null and no entry is read.
        if ((dirtyFlags & 0x400L) != 0 && items != null) {
            button0 = getFromList(items, 0);
        }
        if ((dirtyFlags & 0x40000L) != 0 && items != null) {
            button1 = getFromList(items, 1);
        }
        if ((dirtyFlags & 0x400000L) != 0 && items != null) {
            button2 = getFromList(items, 2);
        }
        if ((dirtyFlags & 0x40L) != 0 && items != null) {
            button3 = getFromList(items, 3);
        }
        if ((dirtyFlags & 0x10000L) != 0 && items != null) {
            button4 = getFromList(items, 4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Entries past the list size become null, so their button binding is cleared; with an
            // empty or missing list all five receive null.
            button0 = itemsSizeGreaterThan0 ? button0 : null;
            button1 = itemsSizeGreaterThan1 ? button1 : null;
            button2 = itemsSizeGreaterThan2 ? button2 : null;
            button3 = itemsSizeGreaterThan3 ? button3 : null;
            button4 = itemsSizeGreaterThan4 ? button4 : null;

            this.mboundView0.setImage(imageBackground);
            // A color of 0 becomes a ColorDrawable with zero alpha, which draws nothing.
            ViewBindingAdapter.setBackground(this.mboundView01, Converters.convertColorToDrawable(backgroundColor));
            HelperModule.setViewDimensions(this.mboundView01, height, aspectRatio,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.mboundView1.setOrientation(orientation);
            HelperModule.setMargins(this.mboundView1, margins);
            HelperModule.setLayoutGravity(this.mboundView1, layoutGravity);
            this.mboundView11.setButton(button0);
            this.mboundView12.setButton(button1);
            this.mboundView13.setButton(button2);
            this.mboundView14.setButton(button3);
            this.mboundView15.setButton(button4);
            this.mboundView2.setVisibility(visibility2);
            this.mboundView3.setVisibility(visibility3);
            this.mboundView4.setVisibility(visibility4);
            this.mboundView5.setVisibility(visibility5);
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Constant defaults for the background image, set only on full invalidation because no
            // variable affects them.
            this.mboundView0.setDefaultWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.mboundView0.setDefaultHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes to all five button bindings, hidden ones included, and a null
            // listener is passed on as is.
            this.mboundView11.setOnClickListener(onClickListener);
            this.mboundView12.setOnClickListener(onClickListener);
            this.mboundView13.setOnClickListener(onClickListener);
            this.mboundView14.setOnClickListener(onClickListener);
            this.mboundView15.setOnClickListener(onClickListener);
        }
        // Runs the included bindings last, so the values just pushed into them are applied in this
        // same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
    }

    @NonNull
    public static ListItemButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form inflates through
        // DataBindingUtil with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemButtonsBinding>inflate(inflater, R.layout.list_item_buttons, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly.
        return bind(inflater.inflate(R.layout.list_item_buttons, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemButtonsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout carries, including a view with no
        // tag, with a RuntimeException that names the tag it found.
        if (!"layout/list_item_buttons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemButtonsBinding(bindingComponent, view);
    }
}
