/*
 * Binds the view_error layout, a FrameLayout root holding a TextView, to one ObservableInt that
 * sets the root's visibility. setVisibility registers the observable in field slot 0. A later
 * change to its value arrives in onFieldChange, sets dirty bit 1 and, by returning true, causes a
 * rebind. executeBindings then copies the current value onto the root. The TextView is only
 * exposed as a public field and is never bound here.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fenbevio.iskiusa.R;

public class ViewErrorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the TextView's id to binding slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.textView, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    private ObservableInt mVisibility;
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 holds the only registered observable, the one passed to setVisibility; any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibility(final ObservableInt Visibility, final int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the visibility dirty, and returning true tells the base class
            // that a rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    // flag 0 (0x1L): visibility
    private long mDirtyFlags = -1L;

    public ViewErrorBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // Two slots: 0 for the FrameLayout root and 1 for the TextView found through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.textView = ((TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (46 == variableId) {
            setVisibility((ObservableInt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisibility(@Nullable final ObservableInt Visibility) {
        // Registering first moves the change listener from any earlier observable to this one, so
        // later changes to the old instance no longer dirty this binding.
        updateRegistration(0, Visibility);
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Nullable
    public ObservableInt getVisibility() {
        return this.mVisibility;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a change that arrives mid-bind from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ObservableInt Visibility = mVisibility;
        int visibility = 0;
        // Mask 3 matches a visibility change (1) or invalidateAll (2). A null observable yields 0,
        // which is View.VISIBLE, so the root shows when no observable is set.
        long case4Condition = (dirtyFlags & 3);
        if ((case4Condition != 0)) {
            visibility = (Visibility != null) ? Visibility.get() : 0;
        }
        long case5Condition = (dirtyFlags & 3);
        if ((case5Condition != 0)) {
            this.mboundView0.setVisibility(visibility);
        }
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot,
                                           @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        return (ViewErrorBinding) android.databinding.DataBindingUtil.<ViewErrorBinding>inflate(inflater, com.fenbevio.iskilibrary.R.layout.view_error, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbevio.iskilibrary.R.layout.view_error, null, false), bindingComponent);
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull final android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull final android.view.View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for view_error is accepted; any other view throws before a binding is
        // built.
        if (!"layout/view_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewErrorBinding(bindingComponent, view);
    }

}
