/*
 * Binds twelve separate values onto a six-view webcam list item: title and subtitle text, each
 * with size and colors, plus an image url, a dispatch, a navigation dispatch and a click listener.
 * Each setter stores its value, sets its own bit in mDirtyFlags under the object lock and requests
 * a rebind. executeBindings takes and clears the bits and updates only the views whose mask
 * overlaps them. Two click callbacks, on the inner LinearLayout and on the overlay FrameLayout,
 * share one handler that forwards both dispatches to the listener when either one is present. That
 * same condition switches on the overlay's selector, and the inflate and bind helpers create the
 * binding.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fenbevio.iskiusa.R;

public class ListItemWebcamBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // variables
    @Nullable
    private java.lang.String mSubtitle;
    @Nullable
    private int mSubtitleColor;
    @Nullable
    private com.fenbevio.iskilibrary.model.NavigationDispatch mNavigationDispatch;
    @Nullable
    private com.fenbevio.iskilibrary.model.Dispatch mDispatch;
    @Nullable
    private int mSubtitleBackgroundColor;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private int mSubtitleSize;
    @Nullable
    private java.lang.String mUrl;
    @Nullable
    private java.lang.String mTitle;
    @Nullable
    private int mTitleSize;
    @Nullable
    private int mTitleBackgroundColor;
    @Nullable
    private int mTitleColor;
    /**
     * Bits per setter: 0x1 subtitle color, 0x2 navigation dispatch, 0x4 dispatch, 0x8 subtitle
     * background, 0x10 listener, 0x20 subtitle size, 0x40 url, 0x80 title, 0x100 title size, 0x200
     * title background, 0x400 subtitle, 0x800 title color, 0x1000 full rebind. Bits 0x2000 to
     * 0x10000 are set only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ListItemWebcamBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Captures the six tagged views in index order: root FrameLayout, LinearLayout, ImageView,
        // title TextView, subtitle TextView, overlay FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with the full-rebind bit so the first pass registers both click listeners and
        // applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x1000, which is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each known id to its setter, and unknown ids return false. The int setters get
        // their value through an Integer cast and auto-unboxing, so passing null for id 31, 30,
        // 32, 40, 38 or 39 throws a NullPointerException.
        boolean variableSet = true;
        if (31 == variableId) {
            setSubtitleColor((java.lang.Integer) variable);
        }
        else if (20 == variableId) {
            setNavigationDispatch((com.fenbevio.iskilibrary.model.NavigationDispatch) variable);
        }
        else if (14 == variableId) {
            setDispatch((com.fenbevio.iskilibrary.model.Dispatch) variable);
        }
        else if (30 == variableId) {
            setSubtitleBackgroundColor((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (32 == variableId) {
            setSubtitleSize((java.lang.Integer) variable);
        }
        else if (44 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (37 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setTitleSize((java.lang.Integer) variable);
        }
        else if (38 == variableId) {
            setTitleBackgroundColor((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setTitleColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubtitleColor(int SubtitleColor) {
        // Every setter follows this pattern: write the field outside the lock, OR in its bit
        // inside the lock, send the property notification, then request a rebind.
        this.mSubtitleColor = SubtitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public int getSubtitleColor() {
        return mSubtitleColor;
    }

    public void setNavigationDispatch(@Nullable com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch) {
        // Bit 0x2 falls inside mask 0x1006, so a new navigation dispatch recomputes the overlay
        // selector.
        this.mNavigationDispatch = navigationDispatch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.model.NavigationDispatch getNavigationDispatch() {
        return mNavigationDispatch;
    }

    public void setDispatch(@Nullable com.fenbevio.iskilibrary.model.Dispatch dispatch) {
        // Bit 0x4 also falls inside mask 0x1006, which covers the selector.
        this.mDispatch = dispatch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.model.Dispatch getDispatch() {
        return mDispatch;
    }

    public void setSubtitleBackgroundColor(int SubtitleBackgroundColor) {
        this.mSubtitleBackgroundColor = SubtitleBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public int getSubtitleBackgroundColor() {
        return mSubtitleBackgroundColor;
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        // Bit 0x10 is in no mask and updates no view; the click handler reads mOnClickListener
        // directly on each tap.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setSubtitleSize(int SubtitleSize) {
        this.mSubtitleSize = SubtitleSize;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public int getSubtitleSize() {
        return mSubtitleSize;
    }

    public void setUrl(@Nullable java.lang.String Url) {
        // Bit 0x40 is covered only by mask 0x1040, so a new url reloads just the image.
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getUrl() {
        return mUrl;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // The title bits 0x80, 0x100, 0x200 and 0x800, together with 0x1000, make up mask 0x1b80.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    public void setTitleSize(int TitleSize) {
        this.mTitleSize = TitleSize;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleBackgroundColor(int TitleBackgroundColor) {
        this.mTitleBackgroundColor = TitleBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public int getTitleBackgroundColor() {
        return mTitleBackgroundColor;
    }

    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // The subtitle bits 0x1, 0x8, 0x20 and 0x400, together with 0x1000, make up mask 0x1429.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getSubtitle() {
        return mSubtitle;
    }

    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public int getTitleColor() {
        return mTitleColor;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter that runs during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dispatchONCLICKBoolean = false;
        // true when there is a dispatch or a navigation dispatch
        boolean dispatchNONULLOrNavigationDispatchNONULLBoolean = false;

        // Every field is copied once, so the pass uses one fixed set of values even if setters run
        // meanwhile.
        int subtitleColor = mSubtitleColor;
        com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch = mNavigationDispatch;
        com.fenbevio.iskilibrary.model.Dispatch dispatch = mDispatch;
        int subtitleBackgroundColor = mSubtitleBackgroundColor;
        int subtitleSize = mSubtitleSize;
        java.lang.String url = mUrl;
        java.lang.String title = mTitle;
        int titleSize = mTitleSize;
        int titleBackgroundColor = mTitleBackgroundColor;
        java.lang.String subtitle = mSubtitle;
        int titleColor = mTitleColor;

        // Mask 0x1006 means a full rebind, or a change to the navigation dispatch or the dispatch.
        // dispatchONCLICKBoolean is true when a dispatch exists, and bit 0x8000 marks the
        // missing-dispatch case, the only one that needs the navigation dispatch check.
        if ((dirtyFlags & 0x1006L) != 0) {

                // read dispatch != null
                dispatchONCLICKBoolean = (dispatch) != (null);
            if((dirtyFlags & 0x1006L) != 0) {
                if(dispatchONCLICKBoolean) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Example: dispatch is null, navigationDispatch is set, and only 0x2 is dirty. The block
        // above adds 0x8000, this block sets the flag to true, and the overlay selector is turned
        // on.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read navigationDispatch != null
                dispatchNONULLOrNavigationDispatchNONULLBoolean = (navigationDispatch) != (null);
        }
        // A present dispatch makes the flag true by itself, so its final value is dispatch != null
        // || navigationDispatch != null.
        if ((dirtyFlags & 0x1006L) != 0) {

                // read dispatch != null ? true : navigationDispatch != null
                if (dispatchONCLICKBoolean) {
                    dispatchNONULLOrNavigationDispatchNONULLBoolean = true;
                }
            if((dirtyFlags & 0x1006L) != 0) {
                if(dispatchNONULLOrNavigationDispatchNONULLBoolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
                // Outside mask 0x1006 the flag stays false, and the selector update below uses the
                // same mask, so that value is never applied.
                dispatchNONULLOrNavigationDispatchNONULLBoolean = false;
        }
        // Both click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView1.setOnClickListener(mCallback12);
            this.mboundView5.setOnClickListener(mCallback13);
        }
        // Only a url change or a full rebind reloads the image through HelperModule.loadImage.
        if ((dirtyFlags & 0x1040L) != 0) {
            com.fenbevio.iskilibrary.helper.HelperModule.loadImage(this.mboundView2, url);
        }
        if ((dirtyFlags & 0x1b80L) != 0) {
            // A change to any title value reapplies the text, size, color and background together.
            com.fenbevio.iskilibrary.helper.HelperModule.setText(this.mboundView3, title, titleSize, titleColor, titleBackgroundColor);
        }
        if ((dirtyFlags & 0x1429L) != 0) {
            // A change to any subtitle value likewise reapplies all four subtitle attributes.
            com.fenbevio.iskilibrary.helper.HelperModule.setText(this.mboundView4, subtitle, subtitleSize, subtitleColor, subtitleBackgroundColor);
        }
        if ((dirtyFlags & 0x1006L) != 0) {
            // Switches the overlay selector on when a click would reach the listener.
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView5, dispatchNONULLOrNavigationDispatchNONULLBoolean);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dispatch
        com.fenbevio.iskilibrary.model.Dispatch dispatch = mDispatch;
        // dispatch != null
        boolean dispatchONCLICKBoolean = false;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        // navigationDispatch
        com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch = mNavigationDispatch;
        boolean dispatchNONULLBoolean = false;


        // Both source ids run the same logic. The listener gets both values when a dispatch
        // exists; otherwise it is called only when a navigation dispatch exists, and then receives
        // the null dispatch. With neither value, or with no listener, the click is ignored.
        switch(sourceId) {
            case 1: {

                dispatchONCLICKBoolean = (dispatch) != (null);
                if (dispatchONCLICKBoolean) {



                    if (onClickListener != null) {
                        // read com::onClickListener.onClick(dispatch, navigationDispatch)
                        onClickListener.onClick(dispatch, navigationDispatch);
                    }
                }
                else {


                    // The flag is reused here for the navigation dispatch check.
                    dispatchONCLICKBoolean = (navigationDispatch) != (null);
                    // if
                    if (dispatchONCLICKBoolean) {



                        if (onClickListener != null) {
                            // read com::onClickListener.onClick(dispatch, navigationDispatch)
                            onClickListener.onClick(dispatch, navigationDispatch);
                        }
                    }
                }
                break;
            }
            case 2: {

                // Same test as in case 1, applied to clicks on the overlay.
                dispatchNONULLBoolean = (dispatch) != (null);
                if (dispatchNONULLBoolean) {



                    if (onClickListener != null) {
                        // read com::onClickListener.onClick(dispatch, navigationDispatch)
                        onClickListener.onClick(dispatch, navigationDispatch);
                    }
                }
                else {


                    dispatchNONULLBoolean = (navigationDispatch) != (null);
                    // if
                    if (dispatchNONULLBoolean) {



                        if (onClickListener != null) {
                            // read com::onClickListener.onClick(dispatch, navigationDispatch)
                            onClickListener.onClick(dispatch, navigationDispatch);
                        }
                    }
                }
                break;
            }
        }
    }
    // Static helpers
    @NonNull
    public static ListItemWebcamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemWebcamBinding)DataBindingUtil.<ListItemWebcamBinding>inflate(inflater, R.layout.list_item_webcam, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWebcamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.list_item_webcam, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemWebcamBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; binding any other view throws a RuntimeException
        // that includes the tag it found.
        if (!"layout/list_item_webcam_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWebcamBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is no field change to react to.
        return false;
    }
}
