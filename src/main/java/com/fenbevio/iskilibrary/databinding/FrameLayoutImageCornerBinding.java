/*
 * Keeps a frame layout and its image view in step with one Image. Setting the image marks a dirty
 * bit and asks for a rebind, and executeBindings later applies the pending change to the views.
 * The constructor maps the two views from the root and calls invalidateAll, so the first pass runs
 * before any image is set and hides the frame. bind accepts only a view whose tag names this
 * layout's root, and builds the binding around it.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.BR;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Image;

/**
 * Binds frame_layout_image_corner: a small image in a corner (or the centre) of a larger one; a
 * missing image hides the frame. Dirty bits: 0x1 image, 0x2 full rebind.
 */
public class FrameLayoutImageCornerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ImageView imageView;
    // variables
    @Nullable
    private Image mImage;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the
     * full-rebind bit; zero means nothing is pending.
     */
    private long mDirtyFlags = -1;

    public FrameLayoutImageCornerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than or-ed: a full rebind already covers the image bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.image == variableId) {
            setImage((Image) variable);
            return true;
        }
        // Any id other than the image variable is not handled here and gives false.
        return false;
    }

    public void setImage(@Nullable Image Image) {
        this.mImage = Image;
        // Flags are changed under the same lock that executeBindings uses to read and clear them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Nullable
    public Image getImage() {
        return mImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter running during this pass sets
        // a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Image image = mImage;
        // 0x3 covers the image bit and the full-rebind bit; right after construction the flags are
        // 0x2 and mImage is null, so the frame is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(image == null ? View.GONE : View.VISIBLE);
            if (image != null) {
                // The image is marked as a corner image before the helper styles the view with it.
                image.setImageCorner(true);
                HelperModule.styleImageView(this.imageView, image, 0, 0);
            }
        }
    }

    @NonNull
    public static FrameLayoutImageCornerBinding bind(@NonNull android.view.View view) {
        // A view inflated from another layout carries a different tag and is refused with an
        // exception.
        if (!"layout/frame_layout_image_corner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrameLayoutImageCornerBinding(android.databinding.DataBindingUtil.getDefaultComponent(), view);
    }
}
