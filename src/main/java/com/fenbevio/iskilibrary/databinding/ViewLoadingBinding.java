/*
 * Binds the view_loading layout, a FrameLayout root holding a ProgressBar and an ImageView, to one
 * ObservableInt that controls the root's visibility. setVisibility registers the observable in
 * field slot 0. Each change to its value comes back through onFieldChange, sets dirty bit 1 and
 * schedules a rebind. executeBindings then applies the value to the root only. The progress bar
 * and image are exposed as public fields and are never bound here.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import fenbevio.iskiusa.R;

public class ViewLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places the ProgressBar in binding slot 1 and the ImageView in slot 2; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
    }
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    // variables
    @Nullable
    private ObservableInt mVisibility;
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the observable from setVisibility, is ever registered, so every other slot
        // falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibility(final ObservableInt Visibility, final int fieldId) {
        switch (fieldId) {
            // A change with fieldId 0 marks the visibility dirty, and returning true makes the
            // base class schedule a rebind.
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

    public ViewLoadingBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // Three slots: the root at 0 and the two views found through sViewsWithIds at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = ((ImageView) bindings[2]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.progressBar = ((ProgressBar) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask 3 tested in executeBindings, so a full rebind always
            // reapplies the visibility.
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
        // Moves the change listener from the previous observable to this one before storing it, so
        // only the current instance can trigger rebinds.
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
            // Taking and clearing the flags together under the lock keeps a change made during the
            // bind from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ObservableInt Visibility = mVisibility;
        int visibility = 0;
        long case4Condition = (dirtyFlags & 3);
        if ((case4Condition != 0)) {
            // Mask 3 matches a visibility change (1) or invalidateAll (2). A null observable gives
            // 0, View.VISIBLE, so the loading view shows when no observable is set.
            visibility = (Visibility != null) ? Visibility.get() : 0;
        }
        long case5Condition = (dirtyFlags & 3);
        if ((case5Condition != 0)) {
            this.mboundView0.setVisibility(visibility);
        }
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot,
                                             @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates view_loading through DataBindingUtil; the overload without a component passes
        // the default one.
        return (ViewLoadingBinding) android.databinding.DataBindingUtil.<ViewLoadingBinding>inflate(inflater, com.fenbevio.iskilibrary.R.layout.view_loading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbevio.iskilibrary.R.layout.view_loading, null, false), bindingComponent);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull final android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull final android.view.View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the view_loading layout tag by throwing a
        // RuntimeException.
        if (!"layout/view_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLoadingBinding(bindingComponent, view);
    }

}
