/*
 * Binds an ItemStackChild to a layout made of an outer FrameLayout, an inner clickable FrameLayout
 * and an included image layout. Each setter stores its value, sets one bit in mDirtyFlags, reports
 * a property change and asks for a rebind. executeBindings later reads and clears those bits and
 * pushes only the affected values into the views and the nested ImageViewImageBinding. Item values
 * drive the outer frame's background, visibility and size, the image, and the inner frame's
 * selector; count, parent aspect ratio and the custom view-model listener pass straight to the
 * nested binding. A tap on the inner frame reaches _internalCallbackOnClick, which hands the
 * item's dispatch data to the OnClickListener.
 */
package com.fenbevio.iskilibrary.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;

import fenbevio.iskiusa.R;

public class StackChildImageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) includes image_view_image, and its binding goes to slot 2 of a
        // three-slot array; 3 must match the count given to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"image_view_image"},
            new int[] {2},
            new int[] {R.layout.image_view_image});
        // No view is looked up by id; every view comes from the tag-based mapping.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mImageBinding;
    @NonNull
    private final android.widget.FrameLayout mOuterFrame;
    @NonNull
    private final android.widget.FrameLayout mClickableFrame;
    // variables
    @Nullable
    private float mParentAspectRatio;
    @Nullable
    private int mCount;
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemStackChild mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;

    /**
     * Source id 1 is passed back to _internalCallbackOnClick, which ignores it because this is the
     * only callback.
     */
    private android.databinding.generated.callback.OnClickListener mCallback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public StackChildImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the outer frame, slot 1 the clickable frame and slot 2 the included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mImageBinding = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[2];
        setContainedBinding(this.mImageBinding);
        this.mOuterFrame = (android.widget.FrameLayout) bindings[0];
        this.mOuterFrame.setTag(null);
        this.mClickableFrame = (android.widget.FrameLayout) bindings[1];
        // Replaces the mapping tag on the inner frame with a fixed string.
        this.mClickableFrame.setTag("stackChildImage");
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the 0x20 bit, so the first executeBindings writes every view and attaches the click
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 means a full pass: every mask tested in executeBindings (0x21, 0x22, 0x28,
                // 0x30, 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        // The nested binding is reset as well, so its own values are rewritten too.
        mImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending when this binding's bits are clear but the nested binding has bits
        // of its own.
        if (mImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here is the same one its setter passes to notifyPropertyChanged; an unknown id
        // leaves everything untouched and returns false.
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemStackChild) variable);
        }
        else if (22 == variableId) {
            // The boxed Float is unboxed, so a null value throws NullPointerException; the same
            // holds for the Integer count below.
            setParentAspectRatio((Float) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((CustomViewModelListener) variable);
        }
        else if (7 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass re-read every field of the item.
     */
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemStackChild Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemStackChild getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 only re-forwards the ratio to the nested binding.
     */
    public void setParentAspectRatio(float ParentAspectRatio) {
        this.mParentAspectRatio = ParentAspectRatio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public float getParentAspectRatio() {
        return mParentAspectRatio;
    }
    /**
     * No mask tests bit 0x4 on its own, so a new listener rewrites no view; the click handler
     * reads mOnClickListener at tap time, so the next tap uses it.
     */
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Bit 0x8 is forwarded through the 0x28 mask.
     */
    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }
    /**
     * Bit 0x10 is forwarded through the 0x30 mask.
     */
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public int getCount() {
        return mCount;
    }

    /**
     * Passes the owner down so the included binding gets the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The constructor registers zero observed fields, so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbevio.iskilibrary.custom.model.ItemStackChild item = mItem;
        float parentAspectRatio = mParentAspectRatio;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        int count = mCount;
        int itemHeight = 0;
        int itemBackgroundColor = 0;
        float itemAspectRatio = 0f;
        com.fenbevio.iskilibrary.model.Dispatch itemDispatch = null;
        boolean itemDispatchNotNull = false;
        com.fenbevio.iskilibrary.model.Image itemImageMain = null;
        int itemImageMainVisible = 0;

        // Runs when the item changed or on a full pass. With a null item the defaults stand:
        // height 0, color 0, ratio 0, no image, so the frame is GONE and not clickable.
        if ((dirtyFlags & 0x21L) != 0) {
            if (item != null) {
                // read item.height
                itemHeight = item.getHeight();
                // read item.dispatch
                itemDispatch = item.getDispatch();
                // read item.imageMain
                itemImageMain = item.getImageMain();
                // read item.backgroundColor
                itemBackgroundColor = item.getBackgroundColor();
                // read item.aspectRatio
                itemAspectRatio = item.getAspectRatio();
            }

            // read item.dispatch != null
            itemDispatchNotNull = (itemDispatch) != (null);
            // These bits live only in the local copy; 0x400, meaning no dispatch, decides below
            // whether the navigation dispatch is read.
            if(itemDispatchNotNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if(itemImageMain != null) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // read item.imageMain != null ? View.VISIBLE : View.GONE
            itemImageMainVisible = ((itemImageMain) != (null)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // the navigation dispatch is only consulted when the item has no dispatch
        boolean itemNavigationDispatchNotNull = false;
        // Example: dispatch null and navigation dispatch non-null give 0x400, then
        // itemNavigationDispatchNotNull is true, so the frame becomes clickable.
        if ((dirtyFlags & 0x400L) != 0) {
            com.fenbevio.iskilibrary.model.NavigationDispatch itemNavigationDispatch = ((item != null) ? (item.getNavigationDispatch()) : (null));
            itemNavigationDispatchNotNull = (itemNavigationDispatch) != (null);
        }
        boolean itemClickable = false;
        if ((dirtyFlags & 0x21L) != 0) {
            // Mirrors the click handler's two branches, so the selector is on exactly when a tap
            // would pass a dispatch or navigation dispatch on.
            if(itemDispatchNotNull) {
                    itemClickable = true;
            }
            else {
                    itemClickable = itemNavigationDispatchNotNull;
            }
            if(itemClickable) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mImageBinding.setImage(itemImageMain);
            // The color int is wrapped in a ColorDrawable; with color 0 that drawable is fully
            // transparent.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mOuterFrame, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            this.mOuterFrame.setVisibility(itemImageMainVisible);
            // Each -2 equals ViewGroup.LayoutParams.WRAP_CONTENT; they are passed alongside the
            // item's height and aspect ratio.
            com.fenbevio.iskilibrary.helper.HelperModule.setViewDimensions(this.mOuterFrame, itemHeight, itemAspectRatio, -2, -2);
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mClickableFrame, itemClickable);
        }
        // Runs only on a full pass, which the constructor triggers, so the nested defaults and the
        // click callback are set once.
        if ((dirtyFlags & 0x20L) != 0) {
            // -1 equals MATCH_PARENT and -2 equals WRAP_CONTENT.
            this.mImageBinding.setDefaultWidth(-1);
            this.mImageBinding.setDefaultHeight(-2);
            this.mClickableFrame.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mImageBinding.setCount(count);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mImageBinding.setParentAspectRatio(parentAspectRatio);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mImageBinding.setCustomViewModelListener(customViewModelListener);
        }
        // Runs the nested binding's pending work now, so the values just set reach its views in
        // this same pass.
        executeBindingsOn(mImageBinding);
    }

    /**
     * Reads mItem and mOnClickListener at tap time. With a dispatch, the listener gets it along
     * with the navigation dispatch; without one, it is called only if a navigation dispatch
     * exists, with a null dispatch. A null item or null listener makes the tap do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            com.fenbevio.iskilibrary.model.NavigationDispatch javaLangObjectNullItemNavigationDispatch = null;
            boolean javaLangObjectNullListenerAndBooleanTrue = false;
            boolean javaLangObjectNullItemDispatchAndJavaLangObjectNullListener = false;
            com.fenbevio.iskilibrary.custom.model.ItemStackChild javaLangObjectNullItem = mItem;
            com.fenbevio.iskilibrary.dispatch.OnClickListener javaLangObjectNullListener = mOnClickListener;
            com.fenbevio.iskilibrary.model.Dispatch javaLangObjectNullItemDispatch = null;

            javaLangObjectNullItemDispatch= ((javaLangObjectNullItem != null) ? (javaLangObjectNullItem.getDispatch()) : (null) );

            javaLangObjectNullItemDispatchAndJavaLangObjectNullListener = (javaLangObjectNullItemDispatch != null);

            if(javaLangObjectNullItemDispatchAndJavaLangObjectNullListener){
                if (javaLangObjectNullListener != null) {

                        // Safe from a null item because a non-null dispatch could only have come
                        // from a non-null item.
                        javaLangObjectNullListener.onClick(javaLangObjectNullItemDispatch, javaLangObjectNullItem.getNavigationDispatch(), callbackArg_0, javaLangObjectNullItem);
                }
            }
            else {
                javaLangObjectNullItemNavigationDispatch= ((javaLangObjectNullItem != null) ? (javaLangObjectNullItem.getNavigationDispatch()) : (null) );

                javaLangObjectNullListenerAndBooleanTrue = (javaLangObjectNullItemNavigationDispatch) != (null);

                if(javaLangObjectNullListenerAndBooleanTrue){
                    if (javaLangObjectNullListener != null) {

                            javaLangObjectNullListener.onClick(javaLangObjectNullItemDispatch, javaLangObjectNullItemNavigationDispatch, callbackArg_0, javaLangObjectNullItem);
                    }
                }
            }

    }
    @NonNull
    public static StackChildImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates stack_child_image through DataBindingUtil, optionally attaching it to root.
        return android.databinding.DataBindingUtil.<StackChildImageBinding>inflate(inflater, R.layout.stack_child_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StackChildImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, so layout params from a parent are not applied.
        return bind(inflater.inflate(R.layout.stack_child_image, null, false), bindingComponent);
    }
    @NonNull
    public static StackChildImageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StackChildImageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the tag of stack_child_image; any other view throws, and
        // the message shows the tag found.
        if (!"layout/stack_child_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StackChildImageBinding(bindingComponent, view);
    }
}
