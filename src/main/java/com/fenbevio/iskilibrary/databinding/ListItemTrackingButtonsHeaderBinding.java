/*
 * Binds one ItemTrackingButtonsHeader, a click listener and a CustomViewModelListener onto a
 * header layout. The layout holds a background frame, a track-type image and label, and camera,
 * start and stop buttons, which come from five included child bindings. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits under the instance lock, then pushes only the affected values into the
 * children and the background. It then hands the styled container to
 * HelperModule.styleTrackingButtonsHeader and runs each child's own bindings last; every static
 * inflate and bind factory ends in the constructor.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.ItemTrackingButtonsHeader;
import com.fenbevio.iskilibrary.custom.model.TrackType;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

import java.util.List;

/**
 * Keeps the views found by mapBindings as final fields; the five included layouts are public child
 * bindings, so callers reach their views through them.
 */
public class ListItemTrackingButtonsHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: 0–4 are the root and its containers, 5–9 are included layouts, and
        // 10–11 are views with ids only. Each setIncludes call names the container slot, the
        // included layout names and the slots their bindings fill.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The end frame (slot 4) holds two button includes; the constructor reads slot 7 as the
        // stop button and slot 8 as the start button, so stop comes first in that frame.
        sIncludes.setIncludes(4, 
            new String[] {"frame_layout_button", "frame_layout_button"},
            new int[] {7, 8},
            new int[] {R.layout.frame_layout_button, R.layout.frame_layout_button});
        // The camera button is the only include in the end linear layout and fills slot 9.
        sIncludes.setIncludes(3, 
            new String[] {"frame_layout_button"},
            new int[] {9},
            new int[] {R.layout.frame_layout_button});
        // The center layout carries the track-type image in slot 5 and its label in slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"image_view_image", "text_view_label"},
            new int[] {5, 6},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image, R.layout.text_view_label});
        // These two views get slots 10 and 11 so mapBindings can find them by id, though no value
        // is ever bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fenbevio.iskiusa.R.id.linearLayoutTop, 10);
        sViewsWithIds.put(fenbevio.iskiusa.R.id.frameLayoutTrackTypes, 11);
    }
    // views
    @NonNull
    private final FrameLayout frameLayoutBackground;
    @NonNull
    private final LinearLayout linearLayoutStyled;
    @NonNull
    private final LinearLayout linearLayoutCenter;
    @NonNull
    private final LinearLayout linearLayoutEnd;
    @NonNull
    private final FrameLayout frameLayoutEnd;
    @Nullable
    public final TextViewLabelBinding textViewTrackTypes;
    @Nullable
    public final FrameLayoutButtonBinding buttonCamera;
    @Nullable
    public final FrameLayoutButtonBinding buttonStartTracking;
    @Nullable
    public final FrameLayoutButtonBinding buttonStopTracking;
    @NonNull
    public final FrameLayout frameLayoutTrackTypes;
    @Nullable
    public final ImageViewImageBinding imageViewTrackTypes;
    @NonNull
    public final LinearLayout linearLayoutTop;
    // variables
    @Nullable
    private ItemTrackingButtonsHeader mItem;
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;
    @Nullable
    private OnClickListener mOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ListItemTrackingButtonsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the count of observed local fields, matching the five cases handled in
        // onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.frameLayoutBackground = (FrameLayout) bindings[0];
        this.frameLayoutBackground.setTag(null);
        this.linearLayoutStyled = (LinearLayout) bindings[1];
        this.linearLayoutStyled.setTag(null);
        this.linearLayoutCenter = (LinearLayout) bindings[2];
        this.linearLayoutCenter.setTag(null);
        this.linearLayoutEnd = (LinearLayout) bindings[3];
        this.linearLayoutEnd.setTag(null);
        this.frameLayoutEnd = (FrameLayout) bindings[4];
        this.frameLayoutEnd.setTag(null);
        this.textViewTrackTypes = (TextViewLabelBinding) bindings[6];
        setContainedBinding(this.textViewTrackTypes);
        this.buttonCamera = (FrameLayoutButtonBinding) bindings[9];
        setContainedBinding(this.buttonCamera);
        this.buttonStartTracking = (FrameLayoutButtonBinding) bindings[8];
        setContainedBinding(this.buttonStartTracking);
        this.buttonStopTracking = (FrameLayoutButtonBinding) bindings[7];
        setContainedBinding(this.buttonStopTracking);
        this.frameLayoutTrackTypes = (FrameLayout) bindings[11];
        this.imageViewTrackTypes = (ImageViewImageBinding) bindings[5];
        setContainedBinding(this.imageViewTrackTypes);
        this.linearLayoutTop = (LinearLayout) bindings[10];
        setRootTag(root);
        // Because 0x100 is part of every mask tested in executeBindings, the first binding pass
        // applies every block, including the fixed sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are dropped; nothing is lost,
            // since 0x100 alone satisfies every mask executeBindings checks. The children are
            // invalidated outside the lock.
            mDirtyFlags = 0x100L;
        }
        imageViewTrackTypes.invalidateAll();
        textViewTrackTypes.invalidateAll();
        buttonStopTracking.invalidateAll();
        buttonStartTracking.invalidateAll();
        buttonCamera.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the children are then asked in a fixed
        // order, and the first one with pending work ends the search.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (imageViewTrackTypes.hasPendingBindings()) {
            return true;
        }
        if (textViewTrackTypes.hasPendingBindings()) {
            return true;
        }
        if (buttonStopTracking.hasPendingBindings()) {
            return true;
        }
        if (buttonStartTracking.hasPendingBindings()) {
            return true;
        }
        if (buttonCamera.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids 17, 21 and 9 are the ones the matching setters pass to notifyPropertyChanged.
        // Any other id returns false, and a value of the wrong type for a matching id fails at the
        // cast with ClassCastException.
        if (17 == variableId) {
            setItem((ItemTrackingButtonsHeader) variable);
        } else if (21 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            if (9 != variableId) {
                return false;
            }
            setCustomViewModelListener((CustomViewModelListener) variable);
        }
        return true;
    }

    public void setItem(@Nullable ItemTrackingButtonsHeader item) {
        // Only the flag is set under the lock. executeBindings reads the fields after releasing
        // its own lock, so it uses whatever value was stored last.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        // Views are not touched here; the new value reaches them in the next executeBindings pass.
        super.requestRebind();
    }

    @Nullable
    public ItemTrackingButtonsHeader getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setCustomViewModelListener(@Nullable CustomViewModelListener customViewModelListener) {
        this.mCustomViewModelListener = customViewModelListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed on to each of the five children so they share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        imageViewTrackTypes.setLifecycleOwner(lifecycleOwner);
        textViewTrackTypes.setLifecycleOwner(lifecycleOwner);
        buttonStopTracking.setLifecycleOwner(lifecycleOwner);
        buttonStartTracking.setLifecycleOwner(lifecycleOwner);
        buttonCamera.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case order (0 stop, 1 image, 2 start, 3 camera, 4 label) matches the bits 0x1, 0x2,
        // 0x4, 0x8 and 0x10 set by the handlers below.
        switch (localFieldId) {
            case 0:
                return onChangeButtonStopTracking((FrameLayoutButtonBinding) object, fieldId);
            case 1:
                return onChangeImageViewTrackTypes((ImageViewImageBinding) object, fieldId);
            case 2:
                return onChangeButtonStartTracking((FrameLayoutButtonBinding) object, fieldId);
            case 3:
                return onChangeButtonCamera((FrameLayoutButtonBinding) object, fieldId);
            case 4:
                return onChangeTextViewTrackTypes((TextViewLabelBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets the bit and returns true, which asks the base class for a rebind. These
     * child bits fall outside every mask in executeBindings, so a child change only leads to the
     * trailing executeBindingsOn calls.
     */
    private boolean onChangeButtonStopTracking(FrameLayoutButtonBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImageViewTrackTypes(ImageViewImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeButtonStartTracking(FrameLayoutButtonBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeButtonCamera(FrameLayoutButtonBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextViewTrackTypes(TextViewLabelBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change arriving mid-pass sets
            // fresh bits and causes another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemTrackingButtonsHeader item = this.mItem;
        OnClickListener onClickListener = this.mOnClickListener;
        CustomViewModelListener customViewModelListener = this.mCustomViewModelListener;
        // 0x1a0 is refresh, custom listener or item. For example, after only setOnClickListener
        // the flags are 0x40, this is 0, and every item-derived value below stays null, 0 or
        // false.
        long dirtyItemOrViewModelListener = dirtyFlags & 0x1a0L;
        Button itemButtonCamera;
        Button itemButtonStartTracking;
        Label itemLabelTrackType;
        Button itemButtonStopTracking;
        Image itemImageTrackType;
        List<TrackType> itemTrackTypes;
        int itemBackgroundColor;
        boolean itemPersistTrackType;
        boolean hasButtonCamera;
        if (dirtyItemOrViewModelListener != 0L) {
            // A null item gives null models and false flags, so the children receive nulls and
            // hasButtonCamera is false.
            if (item != null) {
                itemPersistTrackType = item.getPersistTrackType();
                itemTrackTypes = item.getTrackTypes();
                itemLabelTrackType = item.getLabelTrackType();
                itemButtonCamera = item.getButtonCamera();
                itemImageTrackType = item.getImageTrackType();
            } else {
                itemTrackTypes = null;
                itemLabelTrackType = null;
                itemButtonCamera = null;
                itemImageTrackType = null;
                itemPersistTrackType = false;
            }
            // The camera's presence is reduced to a boolean here only so it can be passed to the
            // styling helper at 378.
            hasButtonCamera = itemButtonCamera != null;
            if (dirtyItemOrViewModelListener != 0L) {
                dirtyFlags = hasButtonCamera ? dirtyFlags | 0x400L : dirtyFlags | 0x200L;
            }
            // 0x120 (refresh or item) gates the start and stop buttons and the colour. When only
            // the custom listener changed (0x80), they stay null and 0, and the block at 351 is
            // skipped by the same mask, so the stale nulls are never applied.
            if ((dirtyFlags & 0x120L) != 0L && item != null) {
                itemButtonStartTracking = item.getButtonStartTracking();
                itemButtonStopTracking = item.getButtonStopTracking();
                itemBackgroundColor = item.getBackgroundColor();
            } else {
                itemButtonStopTracking = null;
                // With a null item the colour is 0, which is still converted to a drawable and set
                // as the background at 356.
                itemBackgroundColor = 0;
                itemButtonStartTracking = null;
            }
        } else {
            itemButtonCamera = null;
            itemButtonStartTracking = null;
            itemLabelTrackType = null;
            itemButtonStopTracking = null;
            itemImageTrackType = null;
            itemTrackTypes = null;
            itemBackgroundColor = 0;
            itemPersistTrackType = false;
            hasButtonCamera = false;
        }
        // 0x140 is the refresh bit or a new click listener.
        long dirtyOnClickListener = dirtyFlags & 0x140L;
        if ((dirtyFlags & 0x120L) != 0L) {
            // All six models are pushed together, so a new item replaces every child model, even
            // ones whose values did not change.
            this.buttonCamera.setButton(itemButtonCamera);
            this.buttonStartTracking.setButton(itemButtonStartTracking);
            this.buttonStopTracking.setButton(itemButtonStopTracking);
            this.imageViewTrackTypes.setImage(itemImageTrackType);
            ViewBindingAdapter.setBackground(this.frameLayoutBackground, Converters.convertColorToDrawable(itemBackgroundColor));
            this.textViewTrackTypes.setLabel(itemLabelTrackType);
        }
        // Fixed sizes and ignore-visibility are sent only when 0x100 is set, that is after
        // invalidateAll; setting a new item does not resend them.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.buttonCamera.setDefaultWidth(48);
            this.buttonCamera.setDefaultHeight(48);
            this.buttonCamera.setIgnoreVisibility(true);
            this.buttonStartTracking.setDefaultWidth(-1);
            this.buttonStartTracking.setDefaultHeight(-2);
            this.buttonStartTracking.setIgnoreVisibility(true);
            this.buttonStopTracking.setDefaultWidth(-1);
            this.buttonStopTracking.setDefaultHeight(-2);
            this.buttonStopTracking.setIgnoreVisibility(true);
            this.imageViewTrackTypes.setDefaultWidth(32);
            this.imageViewTrackTypes.setDefaultHeight(32);
        }
        if (dirtyOnClickListener != 0L) {
            // A single listener instance goes to all three buttons; the image and label children
            // get none.
            this.buttonCamera.setOnClickListener(onClickListener);
            this.buttonStartTracking.setOnClickListener(onClickListener);
            this.buttonStopTracking.setOnClickListener(onClickListener);
        }
        // The styling helper reruns for item, custom listener or refresh changes, using the values
        // gathered above, including hasButtonCamera.
        if ((dirtyFlags & 0x1a0L) != 0L) {
            HelperModule.styleTrackingButtonsHeader(this.linearLayoutStyled, customViewModelListener, hasButtonCamera, itemTrackTypes,
                    itemLabelTrackType, itemImageTrackType, itemPersistTrackType);
        }
        // Children run their own pending bindings after this pass has handed them new values, so
        // those values render in the same frame of work.
        executeBindingsOn(this.imageViewTrackTypes);
        executeBindingsOn(this.textViewTrackTypes);
        executeBindingsOn(this.buttonStopTracking);
        executeBindingsOn(this.buttonStartTracking);
        executeBindingsOn(this.buttonCamera);
    }

    @NonNull
    public static ListItemTrackingButtonsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackingButtonsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return DataBindingUtil.<ListItemTrackingButtonsHeaderBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_tracking_buttons_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTrackingButtonsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackingButtonsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and then goes through bind, so the root tag check below
        // still applies.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_tracking_buttons_header, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemTrackingButtonsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTrackingButtonsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string. A view inflated from any other
        // layout fails with a RuntimeException that shows the tag it found.
        if (!"layout/list_item_tracking_buttons_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemTrackingButtonsHeaderBinding(bindingComponent, view);
    }
}
