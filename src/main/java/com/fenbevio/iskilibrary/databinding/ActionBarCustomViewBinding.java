/*
 * Data binding for a frame that wraps one included image binding. setImage stores the image, sets
 * a dirty bit and asks for a rebind. executeBindings later takes and clears the flags under the
 * lock, pushes the image into the included binding and, on a full rebind only, sets its default
 * size. It then runs the included binding's own pending work in the same pass. invalidateAll and
 * hasPendingBindings also reach into the included binding, so the two act as one.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.BR;
import com.fenbevio.iskilibrary.model.Image;

/**
 * Binds action_bar_custom_view: the screen title image in the action bar, at its own size.
 * Dirty bits: 0x1 image, 0x2 full rebind.
 */
public class ActionBarCustomViewBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One layout, image_view_image, is included under the root at slot 0 and stored at binding
        // index 1 of the two mapped views.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"image_view_image"},
            new int[] {1},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewScreenTitle;
    // variables
    @Nullable
    private Image mImage;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1;

    public ActionBarCustomViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageViewScreenTitle = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[1];
        setContainedBinding(this.imageViewScreenTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        imageViewScreenTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return imageViewScreenTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.image == variableId) {
            setImage((Image) variable);
            return true;
        }
        return false;
    }

    public void setImage(@Nullable Image Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is the image bit or the full-rebind bit, so the image is pushed again after
        // invalidateAll even when setImage was never called; it may then be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageViewScreenTitle.setImage(mImage);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // WRAP_CONTENT for both: the image's own size decides.
            this.imageViewScreenTitle.setDefaultWidth(-2);
            this.imageViewScreenTitle.setDefaultHeight(-2);
        }
        // Runs the included binding now, in this pass, instead of waiting for its own scheduled
        // rebind.
        executeBindingsOn(imageViewScreenTitle);
    }
}
