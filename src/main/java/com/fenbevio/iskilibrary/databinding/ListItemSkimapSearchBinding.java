/*
 * Binds a SkimapSearchItem's keyword into a TextView inside a clickable FrameLayout root, and
 * routes clicks on that root to a SkimapSearchOnClickListener. Setters set dirty bits (0x1 item,
 * 0x2 listener, 0x4 full invalidation) and request a rebind, and executeBindings clears them and
 * updates only the views those bits affect. The listener is never pushed into a view. The root
 * gets one fixed callback that reads the current item and listener at click time, so a listener
 * change takes effect without any view update.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;

public class ListItemSkimapSearchBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views exist in this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // item
    @Nullable
    private SkimapSearchItem mItem;
    // onClickListener
    @Nullable
    private SkimapSearchOnClickListener mOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ListItemSkimapSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 of the returned array is the root FrameLayout and index 1 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used by executeBindings (0x5 and 0x4), so every view
                // update runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // item
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.SkimapSearchItem) variable);
        }
        // onClickListener
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SkimapSearchItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks and then schedules the rebind that refreshes the keyword
        // text.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public SkimapSearchItem getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable SkimapSearchOnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so this rebind changes no view. The new
            // listener is picked up by _internalCallbackOnClick when the next click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public SkimapSearchOnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a setter that runs during binding
        // queues another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when item is null, so the TextView is set to null text.
        java.lang.String javaLangStringItemKeyword = null;
        com.fenbevio.iskilibrary.custom.model.SkimapSearchItem item = mItem;
        com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener onClickListener = mOnClickListener;

        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.keyword
                    javaLangStringItemKeyword = item.getKeyword();
                }
        }
        // Only a full invalidation reaches this block, so the click callback and the selector are
        // applied once rather than on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback33);
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView0, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, after setItem alone the flags are 0x1: 0x1 & 0x5 is non-zero, so the
            // text updates, while 0x1 & 0x4 is 0, so the click setup is left as it was.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringItemKeyword);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.fenbevio.iskilibrary.custom.model.SkimapSearchItem item = mItem;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // onClickListener
        com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener onClickListener = mOnClickListener;


        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {




            onClickListener.onClick(item);
        }
    }
    @NonNull
    public static ListItemSkimapSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSkimapSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemSkimapSearchBinding)DataBindingUtil.<ListItemSkimapSearchBinding>inflate(inflater, fenbevio.iskiusa.R.layout.list_item_skimap_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSkimapSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSkimapSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view and then validates and binds the result.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_skimap_search, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemSkimapSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSkimapSearchBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's binding tag, including a null tag, by
        // throwing RuntimeException.
        if (!"layout/list_item_skimap_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSkimapSearchBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
