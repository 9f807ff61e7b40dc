/*
 * Binding for a layout with no variables that only exposes its tool bar, recycler view and loading
 * frame as fields. Its views are looked up once, in the constructor, through mapBindings. Nothing
 * is bound afterwards, so executeBindings only clears the dirty flag.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds fragment_push_notification_center: the tool bar, the list of notifications and the
 * loading view over it. It has no variables.
 */
public class FragmentPushNotificationCenterBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its binding slot; slot 0 is the root, which is why mapBindings is
        // asked for four slots for three named views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fenbevio.iskiusa.R.id.toolbar, 1);
        sViewsWithIds.put(fenbevio.iskiusa.R.id.recyclerView, 2);
        sViewsWithIds.put(fenbevio.iskiusa.R.id.frameLayoutLoading, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout frameLayoutLoading;
    private long mDirtyFlags = -1;

    public FragmentPushNotificationCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.frameLayoutLoading = (android.widget.FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit marks the full rebind; hasPendingBindings stays true until the first
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
