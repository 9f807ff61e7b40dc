/*
 * Holds direct references to the label and the subscription switch of a push-notification settings
 * row, without binding any data to them. The views are found by resource id through the static id
 * table rather than by tag. The usual dirty-flag cycle still runs, but executeBindings only clears
 * the mask because no expressions are bound. Any text or switch state must therefore be set on the
 * exposed views directly.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenbevio.iskilibrary.R;

public class ItemPushNotificationSettingsBinding extends ViewDataBinding {
    private final LinearLayout mboundView0;
    @NonNull
    public final Switch switchSubscription;
    @NonNull
    public final TextView textViewLabel;

    /**
     * The 0 passed to super means no observed fields. mapBindings fills three slots, and the label
     * and switch are located through sViewsWithIds at indices 1 and 2.
     */
    public ItemPushNotificationSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.switchSubscription = (Switch)bindings[2];
        this.textViewLabel = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 1 is the only flag this binding uses, and it merely marks that a pass is pending.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so every id is reported as handled and the value is
     * discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clearing the mask under the lock is all a pass does; afterwards hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private long mDirtyFlags = -1L;

    @NonNull
    public static ItemPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPushNotificationSettingsBinding)DataBindingUtil.<ItemPushNotificationSettingsBinding>inflate(inflater, fenbevio.iskiusa.R.layout.item_push_notification_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.item_push_notification_settings, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemPushNotificationSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPushNotificationSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's tag is rejected with a RuntimeException.
        if (!"layout/item_push_notification_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemPushNotificationSettingsBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so the constructor's casts at
        // indices 1 and 2 get the label and the switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewLabel, 1);
        sViewsWithIds.put(R.id.switchSubscription, 2);
    }
}
