/*
 * Binds a button model to a frame whose linear layout contains an included image binding and an
 * included label binding. Setters store a value, set their dirty bit and request a rebind.
 * executeBindings takes and clears the flags under the lock, updates only the parts whose mask
 * matches, then runs both included bindings in the same pass. The click callback is installed on
 * each full rebind and reads the listener and button at tap time, so it acts on the latest values.
 * inflate and bind create instances from a layout inflater or from a view that is already
 * inflated.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.BR;
import com.fenbevio.iskilibrary.model.Button;

/**
 * Binds frame_layout_button: a clickable frame holding the button's image and label. A missing
 * button hides the frame; with ignoreVisibility the screen shows and hides it itself. Dirty bits: 0x1 button, 0x2 defaultWidth,
 * 0x4 defaultHeight, 0x8 ignoreVisibility, 0x10 onClickListener, 0x20 full rebind.
 */
public class FrameLayoutButtonBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both included layouts sit inside the linear layout at slot 1 and are stored at binding
        // indexes 2 and 3.
        sIncludes.setIncludes(1,
            new String[] {"image_view_image", "text_view_label"},
            new int[] {2, 3},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image, fenbevio.iskiusa.R.layout.text_view_label});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewButton;
    @NonNull
    public final com.fenbevio.iskilibrary.databinding.TextViewLabelBinding textViewButton;
    // variables
    @Nullable
    private Button mButton;
    private int mDefaultWidth;
    private int mDefaultHeight;
    private boolean mIgnoreVisibility;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The constructor's invalidateAll replaces this with 0x20, and every mask below includes 0x20,
     * so the first pass runs every block.
     */
    private long mDirtyFlags = -1;

    public FrameLayoutButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.imageViewButton = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[2];
        setContainedBinding(this.imageViewButton);
        this.textViewButton = (com.fenbevio.iskilibrary.databinding.TextViewLabelBinding) bindings[3];
        setContainedBinding(this.textViewButton);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so the first pass or any forced pass
        // rebuilds them too.
        imageViewButton.invalidateAll();
        textViewButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this one.
        return imageViewButton.hasPendingBindings() || textViewButton.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.button == variableId) {
            setButton((Button) variable);
        } else if (BR.defaultWidth == variableId) {
            // The unboxing casts here and below throw NullPointerException when null is passed for
            // an int or boolean variable.
            setDefaultWidth((int) variable);
        } else if (BR.defaultHeight == variableId) {
            setDefaultHeight((int) variable);
        } else if (BR.ignoreVisibility == variableId) {
            setIgnoreVisibility((boolean) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setButton(@Nullable Button Button) {
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.button);
        super.requestRebind();
    }

    @Nullable
    public Button getButton() {
        return mButton;
    }

    public void setDefaultWidth(int DefaultWidth) {
        this.mDefaultWidth = DefaultWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.defaultWidth);
        super.requestRebind();
    }

    public void setDefaultHeight(int DefaultHeight) {
        this.mDefaultHeight = DefaultHeight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.defaultHeight);
        super.requestRebind();
    }

    public void setIgnoreVisibility(boolean IgnoreVisibility) {
        this.mIgnoreVisibility = IgnoreVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.ignoreVisibility);
        super.requestRebind();
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to both included bindings, so all three use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        imageViewButton.setLifecycleOwner(lifecycleOwner);
        textViewButton.setLifecycleOwner(lifecycleOwner);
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
        Button button = mButton;
        // 0x2d is 0x20 + 0x8 + 0x4 + 0x1: full rebind, ignoreVisibility, defaultHeight and button.
        // A new defaultHeight therefore also reapplies visibility, image and label, while a new
        // defaultWidth or listener does not.
        if ((dirtyFlags & 0x2dL) != 0) {
            // When ignoreVisibility is false, a null button gives GONE and any button gives
            // VISIBLE.
            if (!mIgnoreVisibility) {
                this.mboundView0.setVisibility(button == null ? View.GONE : View.VISIBLE);
            }
            // A null button clears both the image and the label instead of leaving the old ones.
            this.imageViewButton.setImage(button != null ? button.getImage() : null);
            this.textViewButton.setLabel(button != null ? button.getLabel() : null);
        }
        // 0x22 is defaultWidth or full rebind, and 0x24 below is defaultHeight or full rebind;
        // both sizes stay 0 until they are set.
        if ((dirtyFlags & 0x22L) != 0) {
            this.imageViewButton.setDefaultWidth(mDefaultWidth);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.imageViewButton.setDefaultHeight(mDefaultHeight);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The included bindings run here, after their variables are set, so changes appear in this
        // same pass.
        executeBindingsOn(imageViewButton);
        executeBindingsOn(textViewButton);
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        Button button = mButton;
        // A tap with no listener or no button does nothing; the clicked view is passed on, and the
        // last argument is always null.
        if (onClickListener != null && button != null) {
            onClickListener.onClick(button.getDispatch(), button.getNavigationDispatch(), callbackArg_0, null);
        }
    }

    @NonNull
    public static FrameLayoutButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return android.databinding.DataBindingUtil.<FrameLayoutButtonBinding>inflate(inflater, fenbevio.iskiusa.R.layout.frame_layout_button, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameLayoutButtonBinding bind(@NonNull android.view.View view) {
        // Only a view carrying this layout's binding tag is accepted; any other view throws a
        // RuntimeException that includes the tag it had.
        if (!"layout/frame_layout_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrameLayoutButtonBinding(android.databinding.DataBindingUtil.getDefaultComponent(), view);
    }
}
