/*
 * Holds the views of the list_item_webcam_large layout and pushes twelve values into them: an
 * image URL, title and subtitle text with their size, color and background, plus a dispatch, a
 * navigation dispatch and a click listener. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose inputs changed. Bit 0x1000, set by invalidateAll, refreshes every view and
 * attaches the one click callback. Taps on the inner frame come back through
 * _internalCallbackOnClick, which reads the current dispatch fields and forwards them to the
 * listener.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenbevio.iskilibrary.model.NavigationDispatch;

import fenbevio.iskiusa.R;

/**
 * Implements the callback Listener so that the click callback made in the constructor routes taps
 * back into _internalCallbackOnClick.
 */
public class ListItemWebcamLargeBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings looks up only the six tagged
     * views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Holds one bit per input, as named in the flag mapping at the end, and is guarded by this. It
     * starts as all ones and is reset to 0x1000 by invalidateAll in the constructor. Zero means
     * the views already match the fields.
     */
    private long mDirtyFlags = -1L;

    /**
     * The bound views follow the bindings array order: 0 is the root frame, 1 the image, 2 the
     * caption container, 3 the subtitle text, 4 the title text and 5 the clickable frame.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    private final android.widget.ImageView mboundView1;

    @NonNull
    private final android.widget.LinearLayout mboundView2;

    @NonNull
    private final android.widget.TextView mboundView3;

    @NonNull
    private final android.widget.TextView mboundView4;

    @NonNull
    private final android.widget.FrameLayout mboundView5;

    /**
     * The single click callback for mboundView5, created once with source id 1. It reads the
     * dispatch fields only at tap time, so later setter calls need no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private com.fenbevio.iskilibrary.model.Dispatch mDispatch;
    @Nullable
    private String mSubtitle;
    @Nullable
    private NavigationDispatch mNavigationDispatch;
    /**
     * The size and color inputs are plain ints that stay 0 until set. executeBindings passes them
     * to the views unchanged.
     */
    @Nullable
    private int mTitleColor;
    @Nullable
    private int mSubtitleColor;
    @Nullable
    private int mTitleBackgroundColor;
    @Nullable
    private String mTitle;
    @Nullable
    private int mSubtitleBackgroundColor;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private int mSubtitleSize;
    @Nullable
    private int mTitleSize;
    @Nullable
    private String mUrl;

    public ListItemWebcamLargeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Here 6 is the number of bound views. If a view has a different type from its cast below,
        // the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the binding marker from the view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so later lookups of that root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called last, after every view and the callback exist, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them, because bit 0x1000 alone already matches
        // every mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for an executeBindings pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each numeric variable id to its setter; these are the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false. The int variables are unboxed, so a null
     * or non-Integer value throws instead of being stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setSubtitleColor((int) variable);
        }
        else if (20 == variableId) {
            setNavigationDispatch((NavigationDispatch) variable);
        }
        else if (14 == variableId) {
            setDispatch((com.fenbevio.iskilibrary.model.Dispatch) variable);
        }
        else if (30 == variableId) {
            setSubtitleBackgroundColor((int) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (32 == variableId) {
            setSubtitleSize((int) variable);
        }
        else if (44 == variableId) {
            setUrl((String) variable);
        }
        else if (37 == variableId) {
            setTitle((String) variable);
        }
        else if (40 == variableId) {
            setTitleSize((int) variable);
        }
        else if (38 == variableId) {
            setTitleBackgroundColor((int) variable);
        }
        else if (29 == variableId) {
            setSubtitle((String) variable);
        }
        else if (39 == variableId) {
            setTitleColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows one pattern: store the value, set its bit under the lock, notify
     * observers with its variable id, then schedule a rebind. Several setter calls made before the
     * pass are applied together.
     */
    public void setSubtitleColor(int SubtitleColor) {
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
    /**
     * Bit 0x2, like the dispatch bit 0x4, falls under mask 0x1006, so changing either one
     * recomputes the frame's selector state.
     */
    public void setNavigationDispatch(@Nullable NavigationDispatch NavigationDispatch) {
        this.mNavigationDispatch = NavigationDispatch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public NavigationDispatch getNavigationDispatch() {
        return mNavigationDispatch;
    }
    public void setDispatch(@Nullable com.fenbevio.iskilibrary.model.Dispatch Dispatch) {
        this.mDispatch = Dispatch;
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
    /**
     * Bit 0x10 matches no mask in executeBindings, because the listener is read only when a tap
     * arrives.
     */
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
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
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public String getUrl() {
        return mUrl;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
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
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public String getSubtitle() {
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

    /**
     * Snapshots and clears the bits under the lock, so a setter that runs during this pass marks
     * its bit again for the next pass instead of losing it. The fields are copied to locals so
     * that one pass uses one consistent set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subtitleColor = mSubtitleColor;
        NavigationDispatch navigationDispatch = mNavigationDispatch;
        com.fenbevio.iskilibrary.model.Dispatch dispatch = mDispatch;
        int subtitleBackgroundColor = mSubtitleBackgroundColor;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        int subtitleSize = mSubtitleSize;
        String url = mUrl;
        String title = mTitle;
        int titleSize = mTitleSize;
        int titleBackgroundColor = mTitleBackgroundColor;
        String subtitle = mSubtitle;
        int titleColor = mTitleColor;
        boolean dispatchNotNull = false;
        int dispatchNotNull1 = 0;
        boolean dispatchNotNull2 = false;

        // Runs when dispatch, navigationDispatch or everything changed. dispatchNotNull1 is the
        // inverse of dispatchNotNull as 0 or 1, and bit 0x10000 or 0x8000 in the local copy
        // records which case applies.
        if ((dirtyFlags & 0x1006L) != 0) {


                if (dispatch != null) {
                    // read Dispatch != null
                    dispatchNotNull = true;
                }
                if((dirtyFlags & 0x1006L) != 0) {
                    if(dispatchNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read Dispatch != null ? 0 : 1
                dispatchNotNull1 = dispatchNotNull ? 0 : 1;
        }
        // Runs only when dispatch is null. The selector turns on only if a navigation dispatch
        // exists. For example, with dispatch null and navigationDispatch set, dispatchNotNull1 is
        // 1 and dispatchNotNull2 becomes true.
        if (((dirtyFlags & 0x8000L) != 0)) {


                if (navigationDispatch != null) {
                    // read Dispatch != null ? 0 : 1 ? NavigationDispatch != null
                    dispatchNotNull2 = dispatchNotNull1 != 0 && navigationDispatch != null;
                }
        }
        // When dispatch is set, dispatchNotNull1 is 0 and dispatchNotNull is true, so the selector
        // is on whatever navigationDispatch holds. The net rule is on if either dispatch is
        // non-null and off if both are null. Bit 0x4000 or 0x2000 records the result.
        if ((dirtyFlags & 0x1006L) != 0) {


                if (dispatch != null) {
                    // read Dispatch != null ? 0 : 1 ? false : Dispatch != null
                    dispatchNotNull2 = dispatchNotNull1 != 0 ? false : dispatchNotNull;
                }
                if((dirtyFlags & 0x1006L) != 0) {
                    if(dispatchNotNull2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

        }


        // The URL goes to HelperModule.loadImage exactly as stored, including null.
        if ((dirtyFlags & 0x1040L) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.loadImage(this.mboundView1, url);
        }
        // The subtitle background color paints the whole caption container, not only the subtitle
        // text.
        if ((dirtyFlags & 0x1008L) != 0) {

            this.mboundView2.setBackgroundColor(subtitleBackgroundColor);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.mboundView3.setText(subtitle);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.styleTextView(this.mboundView3, subtitleSize);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            this.mboundView3.setTextColor(subtitleColor);
        }
        // Mask 0x1b80 joins the four title bits 0x80, 0x100, 0x200 and 0x800 with 0x1000. A change
        // to any one of them therefore re-applies all four in a single helper call.
        if ((dirtyFlags & 0x1b80L) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.setText(this.mboundView4, title, titleSize, titleColor, titleBackgroundColor);
        }
        // Only a full invalidation attaches the callback again; ordinary setter changes leave it
        // in place.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView5.setOnClickListener(mCallback24);
        }
        // Uses the same mask as the selector computation above, so dispatchNotNull2 has always
        // been computed in this pass before it is used here.
        if ((dirtyFlags & 0x1006L) != 0) {

            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView5, dispatchNotNull2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because only one callback exists. A tap reaches the listener only
        // when the listener is non-null and at least one of dispatch and navigationDispatch is
        // non-null. Both values are passed even when one is null. Apart from the listener check,
        // this is the same rule that turns the selector on.
        com.fenbevio.iskilibrary.model.Dispatch dispatch = mDispatch;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        NavigationDispatch navigationDispatch = mNavigationDispatch;

        // NavigationDispatch != null
        boolean dispatchNotNull = false;
        // Dispatch != null
        boolean dispatchNotNull1 = false;
        // OnClickListener != null
        boolean dispatchNotNull3 = false;


        dispatchNotNull1 = (dispatch != null);
        if (dispatchNotNull1) {




            dispatchNotNull3 = (onClickListener != null);
            if (dispatchNotNull3) {


                onClickListener.onClick(dispatch, navigationDispatch);
                }
        }
        else {

            dispatchNotNull = (navigationDispatch != null);
            if (dispatchNotNull) {




                dispatchNotNull1 = (onClickListener != null) ;
                if (dispatchNotNull1) {


                    onClickListener.onClick(dispatch, navigationDispatch);
                }
            }
        }
    }
    /**
     * The overloads that take no component use DataBindingUtil's default component.
     */
    @NonNull
    public static ListItemWebcamLargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWebcamLargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemWebcamLargeBinding>inflate(inflater, R.layout.list_item_webcam_large, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWebcamLargeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then checks the root tag through bind.
     */
    @NonNull
    public static ListItemWebcamLargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_webcam_large, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemWebcamLargeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind accepts only a root whose tag names this layout. Any other view throws a
     * RuntimeException before a binding is built.
     */
    @NonNull
    public static ListItemWebcamLargeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_webcam_large_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWebcamLargeBinding(bindingComponent, view);
    }

    /**
     * The constructor registers no observable fields (it passes 0), so there is never a field
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): subtitleColor
        flag 1 (0x2L): navigationDispatch
        flag 2 (0x4L): dispatch
        flag 3 (0x8L): subtitleBackgroundColor
        flag 4 (0x10L): onClickListener
        flag 5 (0x20L): subtitleSize
        flag 6 (0x40L): url
        flag 7 (0x80L): title
        flag 8 (0x100L): titleSize
        flag 9 (0x200L): titleBackgroundColor
        flag 10 (0x400L): subtitle
        flag 11 (0x800L): titleColor
        flag 12 (0x1000L): null
        flag 13 (0x2000L): selector state false
        flag 14 (0x4000L): selector state true
        flag 15 (0x8000L): dispatch == null
        flag 16 (0x10000L): dispatch != null
    flag mapping end*/
}
