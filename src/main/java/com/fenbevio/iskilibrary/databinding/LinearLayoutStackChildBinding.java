/*
 * Binds a stack-child item to a vertical container that includes four child layouts: image, text,
 * nested stack and text input. It forwards the container's five variables to the children that
 * take them. The container is shown when an item is set and gone when the item is null. Each
 * setter records its own dirty bit. executeBindings pushes only the changed values into the
 * included bindings and then runs their pending bindings at once, so the whole tree updates in one
 * pass. Invalidation, pending checks and the lifecycle owner are also passed down to all four
 * children.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.fenbevio.iskilibrary.custom.model.ItemStackChild;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

import fenbevio.iskiusa.R;

public class LinearLayoutStackChildBinding extends ViewDataBinding {
    /**
     * The included image layout, the only child that receives all five variables.
     */
    @Nullable
    private final StackChildImageBinding mboundView0;
    private final LinearLayout mboundView01;
    @Nullable
    private final StackChildTextBinding mboundView02;
    @Nullable
    private final StackChildStackBinding mboundView03;
    @Nullable
    private final StackChildTextInputBinding mboundView04;
    @Nullable
    private ItemStackChild mItem;
    @Nullable
    private OnClickListener mOnClickListener;
    @Nullable
    private int mCount;
    @Nullable
    private float mParentAspectRatio;
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;

    /**
     * Slot 0 holds the root container and slots 1 to 4 hold the included bindings set up by the
     * static block. setContainedBinding registers each child under this binding.
     */
    public LinearLayoutStackChildBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (StackChildImageBinding)bindings[1];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        this.mboundView01.setTag((Object)null);
        this.mboundView02 = (StackChildTextBinding)bindings[2];
        this.setContainedBinding(this.mboundView02);
        this.mboundView03 = (StackChildStackBinding)bindings[3];
        this.setContainedBinding(this.mboundView03);
        this.mboundView04 = (StackChildTextInputBinding)bindings[4];
        this.setContainedBinding(this.mboundView04);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 32 is the full-refresh bit and lies inside every mask used in executeBindings. The
     * children are invalidated too, so their own views are rewritten when they execute.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        this.mboundView0.invalidateAll();
        this.mboundView02.invalidateAll();
        this.mboundView03.invalidateAll();
        this.mboundView04.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returns true at the first pending source found: this binding's flags first, then each
     * included binding in slot order.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else if (this.mboundView02.hasPendingBindings()) {
            return true;
        } else if (this.mboundView03.hasPendingBindings()) {
            return true;
        } else if (this.mboundView04.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ids 17, 22, 21, 9 and 7 route to item, parent aspect ratio, click listener, custom view
     * model listener and count; any other id returns false. Aspect ratio and count are unboxed, so
     * they must arrive as a non-null Float and Integer.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (17 == variableId) {
            this.setItem((ItemStackChild)variable);
        } else if (22 == variableId) {
            this.setParentAspectRatio((Float)variable);
        } else if (21 == variableId) {
            this.setOnClickListener((OnClickListener)variable);
        } else if (9 == variableId) {
            this.setCustomViewModelListener((CustomViewModelListener)variable);
        } else {
            if (7 != variableId) {
                return false;
            }
            this.setCount((Integer)variable);
        }
        return true;
    }

    /**
     * Bit 1 feeds mask 33, which also refreshes the container's visibility and the item on all
     * four children.
     */
    public void setItem(@Nullable ItemStackChild Item) {
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public ItemStackChild getItem() {
        return this.mItem;
    }

    /**
     * Bit 2 reaches only the image child, through mask 34.
     */
    public void setParentAspectRatio(float ParentAspectRatio) {
        this.mParentAspectRatio = ParentAspectRatio;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    public float getParentAspectRatio() {
        return this.mParentAspectRatio;
    }

    /**
     * Bit 4, through mask 36, goes to the image, text and stack children; the text-input child is
     * not given the click listener.
     */
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    /**
     * Bit 8, through mask 40, goes to the image and text-input children only.
     */
    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return this.mCustomViewModelListener;
    }

    /**
     * Bit 16, through mask 48, goes to the image child only. Example: setCount(3) alone leaves
     * flags at 16, so only mask 48 is non-zero and only the image child receives 3.
     */
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public int getCount() {
        return this.mCount;
    }

    /**
     * Passes the owner down so that each included binding uses the same lifecycle owner as this
     * one.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
        this.mboundView03.setLifecycleOwner(lifecycleOwner);
        this.mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observed fields are registered here, so field-change callbacks are never handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs afterwards sets a
     * fresh bit and requests another rebind rather than being dropped.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemStackChild item = this.mItem;
        float parentAspectRatio = this.mParentAspectRatio;
        OnClickListener onClickListener = this.mOnClickListener;
        CustomViewModelListener customViewModelListener = this.mCustomViewModelListener;
        int count = this.mCount;
        long dirtyFlagsOrInvalidated = dirtyFlags & 33L;
        int mboundView0Visibility = 0;
        if (dirtyFlagsOrInvalidated != 0L) {
            boolean itemContainsKilometerMarker = false;
            // The marker becomes true for any non-null item whatever its content, so visibility
            // depends only on whether an item is set.
            if (item != null) {
                itemContainsKilometerMarker = true;
            }
            if (dirtyFlagsOrInvalidated != 0L) {
                if (itemContainsKilometerMarker) {
                    // Bits 128 and 64 only record the branch taken in the local copy; none of the
                    // masks below test them.
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so a null item hides the whole container.
            mboundView0Visibility = itemContainsKilometerMarker ? 0 : 8;
        }

        // Each local holds one setter's bit combined with the full-refresh bit 32, so a full
        // refresh makes every block below run.
        long itemContainsKilometerMarker1 = dirtyFlags & 34L;
        long dirtyFlagsOrInvalidated1 = dirtyFlags & 36L;
        long dirtyFlagsOrInvalidated2 = dirtyFlags & 40L;
        long dirtyFlagsOrInvalidated3 = dirtyFlags & 48L;
        // Runs for a new item or a full refresh; the children are handed the item even when it is
        // null.
        if ((dirtyFlags & 33L) != 0L) {
            this.mboundView0.setItem(item);
            this.mboundView01.setVisibility(mboundView0Visibility);
            this.mboundView02.setItem(item);
            this.mboundView03.setItem(item);
            this.mboundView04.setItem(item);
        }

        if (dirtyFlagsOrInvalidated3 != 0L) {
            this.mboundView0.setCount(count);
        }

        if (itemContainsKilometerMarker1 != 0L) {
            this.mboundView0.setParentAspectRatio(parentAspectRatio);
        }

        if (dirtyFlagsOrInvalidated1 != 0L) {
            this.mboundView0.setOnClickListener(onClickListener);
            this.mboundView02.setOnClickListener(onClickListener);
            this.mboundView03.setOnClickListener(onClickListener);
        }

        if (dirtyFlagsOrInvalidated2 != 0L) {
            this.mboundView0.setCustomViewModelListener(customViewModelListener);
            this.mboundView04.setCustomViewModelListener(customViewModelListener);
        }

        // Running the children's bindings here, after their variables have been set, applies the
        // whole tree within this pass.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView02);
        executeBindingsOn(this.mboundView03);
        executeBindingsOn(this.mboundView04);
    }

    /**
     * No views are looked up by id; the root is found by its tag and the children through
     * sIncludes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private long mDirtyFlags = -1L;

    @NonNull
    public static LinearLayoutStackChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinearLayoutStackChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LinearLayoutStackChildBinding)DataBindingUtil.<LinearLayoutStackChildBinding>inflate(inflater, com.fenbevio.iskilibrary.R.layout.linear_layout_stack_child, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LinearLayoutStackChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinearLayoutStackChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbevio.iskilibrary.R.layout.linear_layout_stack_child, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LinearLayoutStackChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinearLayoutStackChildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException before any slot is
        // cast.
        if (!"layout/linear_layout_stack_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LinearLayoutStackChildBinding(bindingComponent, view);
        }
    }

    static {
        // Registers the four included layouts as children of slot 0 and places them in slots 1 to
        // 4, in the same order as the constructor's casts. Reordering either side would cast a
        // binding to the wrong type.
        sIncludes.setIncludes(0, new String[]{"stack_child_image", "stack_child_text", "stack_child_stack", "stack_child_text_input"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.stack_child_image, R.layout.stack_child_text, com.fenbevio.iskilibrary.R.layout.stack_child_stack, com.fenbevio.iskilibrary.R.layout.stack_child_text_input});
    }
}
