/*
 * Binds an ItemTrackingButtonsLightHeader item, a click dispatcher and a CustomViewModelListener
 * to a header layout. The layout holds a camera button, start and stop tracking buttons and a
 * track-type image, each kept as a nested child binding. Setters store a value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, reads the
 * item, and pushes the buttons, image, background colour and click listener into the children. It
 * then styles the header through HelperModule and runs the children's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to the four children so they
 * stay in step with this binding.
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
import android.widget.TextView;

import com.fenbevio.iskilibrary.custom.model.ItemTrackingButtonsLightHeader;
import com.fenbevio.iskilibrary.custom.model.TrackType;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;

import fenbevio.iskiusa.R;

import java.util.List;

public class ListItemTrackingButtonsLightHeaderBinding extends ViewDataBinding {

    /**
     * Include table keyed by the index of the parent view. It is filled in the static block and
     * read by mapBindings, so the four included layouts come back as child bindings at indexes 5
     * to 8.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(12);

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

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final LinearLayout mboundView2;

    @NonNull
    private final LinearLayout mboundView3;

    @NonNull
    private final FrameLayout mboundView4;

    /**
     * Maps the ids of views that carry no binding expressions to their slots, 9 to 11, in the
     * array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView textViewTrackTypes;
    /**
     * Bit set of pending work, guarded by synchronized(this). Bits 0x1, 0x2, 0x4 and 0x8 mark a
     * change reported by the stop, image, start and camera children; 0x10 is the item, 0x20 the
     * click listener, 0x40 the view-model listener and 0x80 a full invalidation. The starting
     * value of -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    private ItemTrackingButtonsLightHeader mItem;

    private OnClickListener mOnClickListener;

    private CustomViewModelListener mCustomViewModelListener;

    public ListItemTrackingButtonsLightHeaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 4 is the number of locally observed fields, matching the four localFieldId cases
        // handled in onFieldChange.
        super(bindingComponent, root, 4);
        // Returns 12 slots whose indexes are fixed by sIncludes and sViewsWithIds. The casts below
        // depend on that mapping, so a layout change that moves a view must move its index here
        // too.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.buttonCamera = (FrameLayoutButtonBinding)bindings[8];
        // Registers each included binding as a child so that it is driven by this binding.
        setContainedBinding(this.buttonCamera);
        this.buttonStartTracking = (FrameLayoutButtonBinding)bindings[7];
        setContainedBinding(this.buttonStartTracking);
        this.buttonStopTracking = (FrameLayoutButtonBinding)bindings[6];
        setContainedBinding(this.buttonStopTracking);
        this.frameLayoutTrackTypes = (FrameLayout)bindings[10];
        this.imageViewTrackTypes = (ImageViewImageBinding)bindings[5];
        setContainedBinding(this.imageViewTrackTypes);
        this.linearLayoutTop = (LinearLayout)bindings[9];
        this.mboundView0 = (FrameLayout)bindings[0];
        // Clears the tag that mapBindings used to find each bound view, once the view has been
        // found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout)bindings[4];
        this.mboundView4.setTag(null);
        this.textViewTrackTypes = (TextView)bindings[11];
        // Associates this binding with the root view so that it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them. 0x80 is part of every mask that
                // executeBindings tests, so this one bit forces a complete rebind, including the
                // fixed default sizes.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so their own values are re-applied in the same pass.
        imageViewTrackTypes.invalidateAll();
        buttonStopTracking.invalidateAll();
        buttonStartTracking.invalidateAll();
        buttonCamera.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child in turn; any child with
            // pending work makes the whole header count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageViewTrackTypes.hasPendingBindings()) {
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
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((ItemTrackingButtonsLightHeader) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((OnClickListener) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemTrackingButtonsLightHeader Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 is part of both the 0xd0 and 0x90 masks, so a new item re-reads every item
            // property and re-styles the header.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemTrackingButtonsLightHeader getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x20 on its own only re-attaches the click listener to the three buttons.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            // Bit 0x40 falls only under 0xd0. It re-runs the header styling with the item's values
            // but does not push the buttons, image or background again.
            mDirtyFlags |= 0x40L;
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
        // Forwarded to all four children so that they share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.imageViewTrackTypes.setLifecycleOwner(lifecycleOwner);
        this.buttonStopTracking.setLifecycleOwner(lifecycleOwner);
        this.buttonStartTracking.setLifecycleOwner(lifecycleOwner);
        this.buttonCamera.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 picks which child raised the change. Each handler sets its bit and
        // returns true only when fieldId is 0; any other fieldId returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonStopTracking((FrameLayoutButtonBinding) object, fieldId);
            case 1 :
                return onChangeImageViewTrackTypes((ImageViewImageBinding) object, fieldId);
            case 2 :
                return onChangeButtonStartTracking((FrameLayoutButtonBinding) object, fieldId);
            case 3 :
                return onChangeButtonCamera((FrameLayoutButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonStopTracking(FrameLayoutButtonBinding ButtonStopTracking, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeImageViewTrackTypes(ImageViewImageBinding ImageViewTrackTypes, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeButtonStartTracking(FrameLayoutButtonBinding ButtonStartTracking, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeButtonCamera(FrameLayoutButtonBinding ButtonCamera, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes made while the bindings run set new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean booleanPersistTrackType = false;
        List<TrackType> listTrackTypes = null;
        Label itemLabelTrackType = null;
        Button itemButtonCamera = null;
        boolean booleanHasButtonCamera = false;
        Button itemButtonStartTracking = null;
        Button itemButtonStopTracking = null;
        int itemBackgroundColor = 0;
        Image itemImageTrackType = null;
        final ItemTrackingButtonsLightHeader item = mItem;
        final OnClickListener onClickListener = mOnClickListener;
        final CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        // Mask 0xd0 covers the item, the view-model listener and a full invalidation, which are
        // the inputs to the header styling call below.
        if ((dirtyFlags & 0xd0L) != 0) {
            if(item != null) {
                booleanPersistTrackType = item.getPersistTrackType();
                listTrackTypes = item.getTrackTypes();
                itemLabelTrackType = item.getLabelTrackType();
                itemButtonCamera = item.getButtonCamera();
                itemImageTrackType = item.getImageTrackType();
            }
            // Whether a camera button exists is derived from the item alone, and a null item gives
            // false. Example: an item whose getButtonCamera returns null passes false to
            // styleTrackingButtonsHeader.
            booleanHasButtonCamera = (itemButtonCamera != null)? true: false;
            if ((dirtyFlags & 0xd0L) != 0) {
                    if(booleanHasButtonCamera) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            // The start and stop buttons and the background colour are read only under 0x90,
            // because only the 0x90 block uses them. A change to the view-model listener alone
            // leaves them unread and unapplied.
            if ((dirtyFlags & 0x90L) != 0 && item != null) {
                itemButtonStartTracking = item.getButtonStartTracking();
                itemButtonStopTracking = item.getButtonStopTracking();
                itemBackgroundColor = item.getBackgroundColor();
            }
        }
        // Mask 0xa0 makes a full invalidation re-attach the listeners, as well as a change to the
        // click listener.
        final boolean listenersDirty = ((dirtyFlags & 0xa0L) != 0);
        if ((dirtyFlags & 0x90L) != 0) {
                this.buttonCamera.setButton(itemButtonCamera);
                this.buttonStartTracking.setButton(itemButtonStartTracking);
                this.buttonStopTracking.setButton(itemButtonStopTracking);
                this.imageViewTrackTypes.setImage(itemImageTrackType);
                // A null item leaves itemBackgroundColor at 0, which is still converted and
                // applied as the root's background.
                ViewBindingAdapter
                    .setBackground(this.mboundView0
                        , Converters.convertColorToDrawable(itemBackgroundColor));
        }
        // Fixed sizes and ignore-visibility flags are applied only on a full invalidation, because
        // they depend on no variable. The camera and image get 48; the start and stop buttons get
        // -1 and -2.
        if ((dirtyFlags & 0x80L) != 0) {
                this.buttonCamera.setDefaultWidth(48);
                this.buttonCamera.setDefaultHeight(48);
                this.buttonCamera.setIgnoreVisibility(true);
                this.buttonStartTracking.setDefaultWidth(-1);
                this.buttonStartTracking.setDefaultHeight(-2);
                this.buttonStartTracking.setIgnoreVisibility(true);
                this.buttonStopTracking.setDefaultWidth(-1);
                this.buttonStopTracking.setDefaultHeight(-2);
                this.buttonStopTracking.setIgnoreVisibility(true);
                this.imageViewTrackTypes.setDefaultWidth(48);
                this.imageViewTrackTypes.setDefaultHeight(48);
        }
        // The same dispatcher is shared by all three buttons.
        if (listenersDirty) {
                this.buttonCamera.setOnClickListener(onClickListener);
                this.buttonStartTracking.setOnClickListener(onClickListener);
                this.buttonStopTracking.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                HelperModule.styleTrackingButtonsHeader(
                    this.mboundView1, customViewModelListener, booleanHasButtonCamera, listTrackTypes
                    , itemLabelTrackType, itemImageTrackType, booleanPersistTrackType);
        }
        // The children run after the values above have been set on them, so they show the new item
        // in this same pass.
        executeBindingsOn(imageViewTrackTypes);
        executeBindingsOn(buttonStopTracking);
        executeBindingsOn(buttonStartTracking);
        executeBindingsOn(buttonCamera);
    }

	/**
	 * These overloads fill in the default DataBindingComponent. The forms without a parent inflate
	 * with no root and hand the view to bind.
	 */
	@NonNull
	public static ListItemTrackingButtonsLightHeaderBinding inflate
		(@NonNull final LayoutInflater inflater
			, @Nullable final ViewGroup root
			, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ListItemTrackingButtonsLightHeaderBinding inflate
		(@NonNull final LayoutInflater inflater
			, @Nullable final ViewGroup root
			, final boolean attachToRoot
			, @Nullable final DataBindingComponent bindingComponent) {
		return (ListItemTrackingButtonsLightHeaderBinding) DataBindingUtil.<ListItemTrackingButtonsLightHeaderBinding>inflate
			(inflater, R.layout.list_item_tracking_buttons_light_header
				, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ListItemTrackingButtonsLightHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ListItemTrackingButtonsLightHeaderBinding inflate
		(@NonNull final LayoutInflater inflater
			, @Nullable final DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.list_item_tracking_buttons_light_header
			, null, false), bindingComponent);
	}
	@NonNull
	public static ListItemTrackingButtonsLightHeaderBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ListItemTrackingButtonsLightHeaderBinding bind
		(@NonNull final View view
			, @Nullable final DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag. A view inflated from another layout fails here
		// with a RuntimeException rather than with a ClassCastException later.
		if (!"layout/list_item_tracking_buttons_light_header_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ListItemTrackingButtonsLightHeaderBinding(bindingComponent, view);
	}

    static {
        // Parent index 3 holds image_view_image as child binding 5. Index 4 holds two
        // frame_layout_button includes as 6 and 7, which are stop and start per the constructor.
        // Index 2 holds one more as 8, the camera button.
        sIncludes.setIncludes(3
            , new String[] {"image_view_image"}
            , new int[] {5}
            , new int[] {R.layout.image_view_image});
        sIncludes.setIncludes(4
            , new String[] {"frame_layout_button","frame_layout_button"}
            , new int[] {6,7}
            , new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button,com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        sIncludes.setIncludes(2
            , new String[] {"frame_layout_button"}
            , new int[] {8}
            , new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutTop, 9);
        sViewsWithIds.put(R.id.frameLayoutTrackTypes, 10);
        sViewsWithIds.put(R.id.textViewTrackTypes, 11);
    }

}
