/*
 * Binds a tracking image model to a frame that holds a picture and a checkmark overlay. The
 * picture is styled from the model's bitmap, and the checkmark is shown only while the model's
 * observable selected flag is true. Setting the model or toggling that flag sets a bit in a shared
 * dirty mask and requests a rebind. executeBindings later reads and clears the mask under the
 * object lock and updates only the views whose inputs changed. Instances come from the static
 * inflate and bind factories, which reach the constructor only after the root view's layout tag
 * has been checked.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.tracking.model.TrackingImage;

import fenbevio.iskiusa.R;

public class FrameLayoutTrackingImageBinding extends ViewDataBinding {
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageViewCheckmark;
    @Nullable
    private TrackingImage mTrackingImage;

    /**
     * Maps the root and its two image children into slots 0 to 2 and clears their tags, which were
     * needed only for that lookup. It then calls invalidateAll so the first pass covers every
     * view. The 1 passed to super reserves one observed field, the selected flag.
     */
    public FrameLayoutTrackingImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView)bindings[1];
        this.imageView.setTag((Object)null);
        this.imageViewCheckmark = (ImageView)bindings[2];
        this.imageViewCheckmark.setTag((Object)null);
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 4 is the full-refresh bit and falls inside both mask 6 and mask 7 in executeBindings, so
     * the next pass updates the picture and the checkmark.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 43 is accepted and routed to setTrackingImage; any other id returns false, which
     * tells the caller the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (43 == variableId) {
            this.setTrackingImage((TrackingImage)variable);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Sets bit 2 rather than bit 1, so the next pass restyles the picture as well as the
     * checkmark. The bit is set inside the lock because executeBindings reads and clears the mask
     * under the same lock.
     */
    public void setTrackingImage(@Nullable TrackingImage TrackingImage) {
        this.mTrackingImage = TrackingImage;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public TrackingImage getTrackingImage() {
        return this.mTrackingImage;
    }

    /**
     * Called when an observable registered through updateRegistration changes; local field 0 is
     * the selected flag registered in executeBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTrackingImageSelected((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1 and returns true. Bit 1 lies outside mask 6, so a toggle updates
     * the checkmark without refetching the bitmap.
     */
    private boolean onChangeTrackingImageSelected(ObservableBoolean TrackingImageSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs during this pass sets
     * a fresh bit and requests another rebind instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TrackingImage trackingImage = this.mTrackingImage;
        boolean trackingImageSelected = false;
        Bitmap trackingImageSelected1 = null;
        int trackingImageSelected2 = 0;
        int trackingImageView0 = 0;
        long dirtyFlagsOrInvalidated = dirtyFlags & 7L;
        if (dirtyFlagsOrInvalidated != 0L) {
            ObservableBoolean selectedObserver = null;
            if (trackingImage != null) {
                selectedObserver = trackingImage.selected;
            }
            // Registering again on every pass moves the listener to the current model's flag. With
            // a null model the observer is null, the flag reads false and the checkmark hides.
            updateRegistration(0, selectedObserver);

            trackingImageSelected = selectedObserver != null ? selectedObserver.get() : false;
            if (dirtyFlagsOrInvalidated != 0L) {
                if (trackingImageSelected) {
                    // Bits 16 and 8 only record the branch taken in this local copy; no mask below
                    // tests them.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE, so selected true shows the checkmark and
            // false removes it from layout.
            trackingImageSelected2 = trackingImageSelected ? 0 : 8;
            trackingImageView0 = trackingImageSelected2;
            // Example: a selected toggle alone leaves flags at 1, and 1 & 6 is 0, so the bitmap is
            // not read and the picture is not restyled.
            if ((dirtyFlags & 6L) != 0L) {
                trackingImageSelected1 = trackingImage != null ? trackingImage.getBitmap() : null;
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // A null model passes a null bitmap through to styleTrackingImage.
            HelperModule.styleTrackingImage(this.imageView, trackingImageSelected1);
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.imageViewCheckmark.setVisibility(trackingImageView0);
        }

    }

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bit 1 means the selected flag changed, bit 2 means the model was replaced and bit 4 means a
     * full refresh. The -1 given here is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static FrameLayoutTrackingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameLayoutTrackingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrameLayoutTrackingImageBinding)DataBindingUtil.<FrameLayoutTrackingImageBinding>inflate(inflater, R.layout.frame_layout_tracking_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrameLayoutTrackingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameLayoutTrackingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frame_layout_tracking_image, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FrameLayoutTrackingImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameLayoutTrackingImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails with a
        // RuntimeException before any child cast is tried.
        if (!"layout/frame_layout_tracking_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FrameLayoutTrackingImageBinding(bindingComponent, view);
        }
    }
}
