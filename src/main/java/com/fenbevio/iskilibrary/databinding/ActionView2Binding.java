/*
 * Binds an image view so that a tap passes a dispatch and a navigation dispatch to a dispatch
 * OnClickListener. The three setters only store their value, set a dirty bit and request a rebind.
 * executeBindings touches the view only on a full rebind, when it installs the single click
 * callback. The listener and both dispatch values are read at tap time, so replacing any of them
 * takes effect on the next tap without a rebind.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.BR;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

/**
 * Binds action_view_2: the image of the right navigation bar item as the menu item's action view;
 * a tap follows the item's dispatches. Dirty bits: 0x1 onClickListener, 0x2 dispatch,
 * 0x4 navigationDispatch, 0x8 full rebind.
 */
public class ActionView2Binding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private Dispatch mDispatch;
    @Nullable
    private NavigationDispatch mNavigationDispatch;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = -1;

    public ActionView2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is what the callback hands back to _internalCallbackOnClick; with only one
        // callback in this binding, that id is never checked there.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Returns false for any variable id this layout does not declare, so callers can tell
        // whether the value was taken.
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        } else if (BR.dispatch == variableId) {
            setDispatch((Dispatch) variable);
        } else if (BR.navigationDispatch == variableId) {
            setNavigationDispatch((NavigationDispatch) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    public void setDispatch(@Nullable Dispatch Dispatch) {
        this.mDispatch = Dispatch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }

    public void setNavigationDispatch(@Nullable NavigationDispatch NavigationDispatch) {
        this.mNavigationDispatch = NavigationDispatch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigationDispatch);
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
        // Bits 0x1, 0x2 and 0x4 drive no view update here; only the full-rebind bit installs the
        // listener, once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Copied to a local before the null check, so the check and the call use the same
        // reference; with no listener a tap does nothing. Null dispatch values are passed on as
        // they are.
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(mDispatch, mNavigationDispatch);
        }
    }
}
