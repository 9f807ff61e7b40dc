/*
 * Binds a list heading layout (a frame, a clickable row, a title text and an icon) to nine
 * settable values and passes row clicks to a supplied listener. Each setter stores its value,
 * raises one bit in mDirtyFlags, notifies observers and requests a rebind. executeBindings later
 * takes and clears those bits and pushes into the views only the values whose bits are set. The
 * constructor ends with invalidateAll, so the first pass applies every view update, including
 * attaching the click callback. Clicks reach _internalCallbackOnClick, which reads dispatch,
 * navigationDispatch and the listener as they are at click time.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import fenbevio.iskiusa.R;

public class ListItemWebcamHeadingBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces it with 0x200; bits 10 to 13 are only ever raised on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private int mBackgroundColor;
    @Nullable
    private int mColor;
    @Nullable
    private Dispatch mDispatch;
    @Nullable
    private NavigationDispatch mNavigationDispatch;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private String mTitle;
    @Nullable
    private int mTitleColor;
    @Nullable
    private int mTitleSize;
    @Nullable
    private int mResourceId;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ListItemWebcamHeadingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Collects the four bound views by their binding index; both lookup tables are null, so no
        // included layouts or id-only views are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must run after every final field is assigned, because the rebind it requests reads the
        // views and mCallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending single bits are dropped, which loses
                // nothing because every update guard in executeBindings includes 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and change nothing; a value of the wrong type throws
        // ClassCastException, and null for any of the int-valued ids throws NullPointerException
        // when unboxed.
        boolean variableSet = true;
            if (20 == variableId) {
                setNavigationDispatch((NavigationDispatch) variable);
            }
            else if (14 == variableId) {
                setDispatch((Dispatch) variable);
            }
            else if (21 == variableId) {
                setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
            }
            else if (37 == variableId) {
                setTitle((String) variable);
            }
            else if (1 == variableId) {
                setBackgroundColor((Integer) variable);
            }
            else if (4 == variableId) {
                setColor((Integer) variable);
            }
            else if (40 == variableId) {
                setTitleSize((Integer) variable);
            }
            else if (24 == variableId) {
                setResourceId((Integer) variable);
            }
            else if (39 == variableId) {
                setTitleColor((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setNavigationDispatch(@Nullable NavigationDispatch NavigationDispatch) {
        this.mNavigationDispatch = NavigationDispatch;
        synchronized(this) {
            // The field is written before its bit is raised; several setter calls made before the
            // rebind runs merge into a single binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public NavigationDispatch getNavigationDispatch() {
        return mNavigationDispatch;
    }

    public void setDispatch(@Nullable Dispatch Dispatch) {
        this.mDispatch = Dispatch;
        synchronized(this) {
            // The dispatch bit is part of the 0x203 mask, so changing it recomputes the row's
            // selector state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Dispatch getDispatch() {
        return mDispatch;
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // This bit appears in no update mask; the listener is read only when a click arrives,
            // so changing it needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setColor(int Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public int getColor() {
        return mColor;
    }

    public void setTitleSize(int TitleSize) {
        this.mTitleSize = TitleSize;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public int getTitleSize() {
        return mTitleSize;
    }

    public void setResourceId(int ResourceId) {
        this.mResourceId = ResourceId;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public int getResourceId() {
        return mResourceId;
    }

    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public int getTitleColor() {
        return mTitleColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means bits raised by setters during this
        // pass survive for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationDispatch navigationDispatch = mNavigationDispatch;
        Dispatch dispatch = mDispatch;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        String title = mTitle;
        int backgroundColor = mBackgroundColor;
        int color = mColor;
        int titleSize = mTitleSize;
        int resourceId = mResourceId;
        int titleColor = mTitleColor;

        boolean dispatchJavaLangObjectNull = false;
        boolean navigationDispatchJavaLangObjectNull = false;
        boolean selectorEnabled = false;

        // 0x203 combines invalidate-all (0x200), dispatch (0x2) and navigationDispatch (0x1), so
        // the selector is recomputed when either input changes.
        if ((dirtyFlags & 0x203L) != 0) {

                // read dispatch != null
                dispatchJavaLangObjectNull = (dispatch) != (null);
            if ((dirtyFlags & 0x203L) != 0) {
                if (dispatchJavaLangObjectNull) {
                        // Records the branch on the local copy; 0x1000 (dispatch null) is what
                        // allows navigationDispatch to be read below.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // navigationDispatch is only checked when dispatch is null
        if ((dirtyFlags & 0x1000L) != 0) {

                // read navigationDispatch != null
                navigationDispatchJavaLangObjectNull = (navigationDispatch) != (null);
        }

        // Example: with dispatch null and navigationDispatch set, 0x1000 is raised, the second
        // test yields true and selectorEnabled is true; with dispatch set, navigationDispatch is
        // not read and the result is true; with both null it is false.
        if ((dirtyFlags & 0x203L) != 0) {

                // read dispatch != null ? true : navigationDispatch != null
                selectorEnabled = ((dispatchJavaLangObjectNull) ? (true) : (navigationDispatchJavaLangObjectNull));
            if ((dirtyFlags & 0x203L) != 0) {
                if (selectorEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x210L) != 0) {

            // Runs on full invalidation or a backgroundColor change; the int color is turned into
            // a drawable for the frame's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Attached only on full invalidation, since mCallback is final and never needs
            // rebinding.
            this.mboundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The row's selector is enabled exactly when dispatch or navigationDispatch is
            // non-null, the same condition under which a click is forwarded.
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView1, selectorEnabled);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // 0x208 is invalidate-all plus the title bit; a null title is passed straight to
            // setText.
            this.mboundView2.setText(title);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // 0x240 re-styles the title only on full invalidation or a titleSize change.
            com.fenbevio.iskilibrary.helper.HelperModule.styleTextView(this.mboundView2, titleSize);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // 0x300 applies titleColor on full invalidation or when it changes.
            this.mboundView2.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // 0x2a0 is 0x200, 0x80 (resourceId) and 0x20 (color); a change to either re-runs
            // setIcon, because the helper takes both values together.
            com.fenbevio.iskilibrary.helper.HelperModule.setIcon(this.mboundView3, resourceId, color);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // dispatch
        Dispatch dispatch = mDispatch;
        // dispatch != null
        boolean dispatchJavaLangObjectNull = false;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // navigationDispatch != null
        boolean navigationDispatchJavaLangObjectNull = false;
        // navigationDispatch
        NavigationDispatch navigationDispatch = mNavigationDispatch;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;



        // sourceId is not checked, since only one callback with id 1 exists; a click is forwarded
        // only when the listener is non-null and at least one of dispatch or navigationDispatch is
        // non-null.
        dispatchJavaLangObjectNull = (dispatch) != (null);
        if (dispatchJavaLangObjectNull) {




            onClickListenerJavaLangObjectNull = (onClickListener) != (null);
            if (onClickListenerJavaLangObjectNull) {


                // Both values are passed, and navigationDispatch may be null here.
                onClickListener.onClick(dispatch, navigationDispatch);
            }
        }
        else {


            navigationDispatchJavaLangObjectNull = (navigationDispatch) != (null);
            if (navigationDispatchJavaLangObjectNull) {




                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {


                    // This branch is reached only with dispatch null, so the listener gets null as
                    // its first argument; for example, navigationDispatch set and dispatch unset
                    // gives onClick(null, navigationDispatch).
                    onClickListener.onClick(dispatch, navigationDispatch);
                }
            }
        }
    }
    @NonNull
    public static ListItemWebcamHeadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamHeadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout, optionally into root, and returns its binding.
        return (ListItemWebcamHeadingBinding)android.databinding.DataBindingUtil.<ListItemWebcamHeadingBinding>inflate(inflater, R.layout.list_item_webcam_heading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWebcamHeadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamHeadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check below applies.
        return bind(inflater.inflate(R.layout.list_item_webcam_heading, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemWebcamHeadingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamHeadingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the layout's marker tag; any other view, or a view whose tag
        // has been replaced, throws instead of being bound.
        if (!"layout/list_item_webcam_heading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWebcamHeadingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): navigationDispatch
        flag 1 (0x2L): dispatch
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): title
        flag 4 (0x10L): backgroundColor
        flag 5 (0x20L): color
        flag 6 (0x40L): titleSize
        flag 7 (0x80L): resourceId
        flag 8 (0x100L): titleColor
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): dispatch != null ? true : navigationDispatch != null == false
        flag 11 (0x800L): dispatch != null ? true : navigationDispatch != null == true
        flag 12 (0x1000L): dispatch != null == false
        flag 13 (0x2000L): dispatch != null == true
    flag mapping end*/
}
