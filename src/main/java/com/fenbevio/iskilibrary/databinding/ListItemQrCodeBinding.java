/*
 * Binds a six-view list item to sixteen variables: an image loaded from a URL, subtitle and title
 * texts with their size, color, typeface and style, a subtitle background color, a title
 * background color, and a clickable frame. Each setter stores its value, sets one bit in
 * mDirtyFlags, raises the matching property id and asks for a rebind. executeBindings then takes
 * and clears those bits under the object lock and updates only the views whose inputs changed,
 * with bit 0x10000 meaning refresh everything. Clicks on the frame return through
 * _internalCallbackOnClick, which hands the current dispatch objects to the stored listener.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenbevio.iskiusa.R;

/**
 * Implements the callback Listener interface so that the one click callback built in the
 * constructor, with source id 1, calls back into _internalCallbackOnClick on this instance.
 */
public class ListItemQrCodeBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Passed to mapBindings as null, so no included layouts are looked up for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root view, taken from bindings[0] and registered through setRootTag in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Receives the subtitle background color whenever bit 0x10 or the full-refresh bit is set.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The clickable frame: it gets mCallback as its click listener on a full refresh and has its
     * selector state set from the computed click flag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // variables
    @Nullable
    private int mSubtitleColor;
    /**
     * Together with mDispatch, decides whether the frame counts as clickable and what is passed to
     * the listener on click.
     */
    @Nullable
    private com.fenbevio.iskilibrary.model.NavigationDispatch mNavigationDispatch;
    @Nullable
    private com.fenbevio.iskilibrary.model.Dispatch mDispatch;
    @Nullable
    private int mSubtitleStyle;
    @Nullable
    private int mSubtitleBackgroundColor;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    @Nullable
    private int mSubtitleSize;
    @Nullable
    private String mUrl;
    @Nullable
    private String mTitle;
    @Nullable
    private android.graphics.Typeface mSubtitleTypeface;
    @Nullable
    private int mTitleSize;
    @Nullable
    private int mTitleBackgroundColor;
    @Nullable
    private String mSubtitle;
    @Nullable
    private int mTitleStyle;
    @Nullable
    private android.graphics.Typeface mTitleTypeface;
    @Nullable
    private int mTitleColor;

    public ListItemQrCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects exactly six views from the inflated tree into bindings[0..5], in the order the
        // fields below cast them.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings pass applies every variable and
        // attaches the click listener even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: every mask tested in executeBindings
                // includes 0x10000, so this one bit already forces every view update.
                mDirtyFlags = 0x10000L;
        }
        // Called after the lock is released, so scheduling a rebind never happens while holding
        // this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (31 == variableId) {
                // The cast unboxes the value, so a null or non-Integer value for an int id throws
                // instead of being stored.
                setSubtitleColor((int) variable);
            }
            else if (20 == variableId) {
                setNavigationDispatch((com.fenbevio.iskilibrary.model.NavigationDispatch) variable);
            }
            else if (14 == variableId) {
                setDispatch((com.fenbevio.iskilibrary.model.Dispatch) variable);
            }
            else if (33 == variableId) {
                setSubtitleStyle((int) variable);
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
            else if (34 == variableId) {
                setSubtitleTypeface((android.graphics.Typeface) variable);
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
            else if (41 == variableId) {
                setTitleStyle((int) variable);
            }
            else if (42 == variableId) {
                setTitleTypeface((android.graphics.Typeface) variable);
            }
            else if (39 == variableId) {
                setTitleColor((int) variable);
            }
            else {
                // An unknown id changes nothing and returns false so the caller can tell the
                // variable is not part of this layout.
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Every setter follows this order: store the field, set its own dirty bit under the lock,
     * notify observers of its id, then request a rebind. Here the bit is 0x1 and the id is 31.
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
     * Bit 0x2; like setDispatch it belongs to mask 0x10006, so changing it recomputes the click
     * flag and the frame selector.
     */
    public void setNavigationDispatch(@Nullable com.fenbevio.iskilibrary.model.NavigationDispatch NavigationDispatch) {
        this.mNavigationDispatch = NavigationDispatch;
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
    /**
     * Bit 0x4; a non-null dispatch alone makes the frame clickable, whatever the navigation
     * dispatch is.
     */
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
    public void setSubtitleStyle(int SubtitleStyle) {
        this.mSubtitleStyle = SubtitleStyle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public int getSubtitleStyle() {
        return mSubtitleStyle;
    }
    public void setSubtitleBackgroundColor(int SubtitleBackgroundColor) {
        this.mSubtitleBackgroundColor = SubtitleBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public int getSubtitleBackgroundColor() {
        return mSubtitleBackgroundColor;
    }
    /**
     * Bit 0x20 is set, but no mask in executeBindings includes it; the listener is only read when
     * a click arrives.
     */
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public int getSubtitleSize() {
        return mSubtitleSize;
    }
    /**
     * Bit 0x80; only the image load in executeBindings tests it (mask 0x10080).
     */
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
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
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public void setSubtitleTypeface(@Nullable android.graphics.Typeface SubtitleTypeface) {
        this.mSubtitleTypeface = SubtitleTypeface;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public android.graphics.Typeface getSubtitleTypeface() {
        return mSubtitleTypeface;
    }
    public void setTitleSize(int TitleSize) {
        this.mTitleSize = TitleSize;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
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
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public int getTitleBackgroundColor() {
        return mTitleBackgroundColor;
    }
    /**
     * Bit 0x1000 is part of mask 0x11249, which refreshes the whole subtitle text view.
     */
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
    public void setTitleStyle(int TitleStyle) {
        this.mTitleStyle = TitleStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public int getTitleStyle() {
        return mTitleStyle;
    }
    public void setTitleTypeface(@Nullable android.graphics.Typeface TitleTypeface) {
        this.mTitleTypeface = TitleTypeface;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public android.graphics.Typeface getTitleTypeface() {
        return mTitleTypeface;
    }
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public int getTitleColor() {
        return mTitleColor;
    }

    /**
     * Always returns false. The constructor passes 0 to super, so no observed fields exist whose
     * changes could arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock. A setter that runs during this pass
        // therefore marks a new pass instead of having its bit lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All fields are copied into locals first, so the whole pass uses one consistent set of
        // values even if setters run at the same time.
        int subtitleColor = mSubtitleColor;
        com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch = mNavigationDispatch;
        com.fenbevio.iskilibrary.model.Dispatch dispatch = mDispatch;
        int subtitleStyle = mSubtitleStyle;
        int subtitleBackgroundColor = mSubtitleBackgroundColor;
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        int subtitleSize = mSubtitleSize;
        java.lang.String url = mUrl;
        java.lang.String title = mTitle;
        android.graphics.Typeface subtitleTypeface = mSubtitleTypeface;
        int titleSize = mTitleSize;
        int titleBackgroundColor = mTitleBackgroundColor;
        java.lang.String subtitle = mSubtitle;
        int titleStyle = mTitleStyle;
        android.graphics.Typeface titleTypeface = mTitleTypeface;
        int titleColor = mTitleColor;
        boolean hasDispatch = false;
        boolean click = false;

        // Mask 0x10006 is full refresh, navigationDispatch (0x2) or dispatch (0x4). On any of
        // these, the click state has to be recomputed.
        if ((dirtyFlags & 0x10006L) != 0) {
            // read dispatch != null
            hasDispatch = (dispatch != null) ? true : false;
            if ((dirtyFlags & 0x10006L) != 0) {
                if(hasDispatch) {
                        // The local-only bits 0x100000 and 0x80000 record which branch applies.
                        // Only 0x80000 is read below, to decide whether navigationDispatch must be
                        // checked.
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }

        // Reached only when dispatch is null. Example: dispatch null and navigationDispatch
        // non-null give hasDispatch false, bit 0x80000 and click true.
        if ((dirtyFlags & 0x80000L) != 0) {
            // read navigationDispatch != null
            click = (navigationDispatch != null);
        }

        // A non-null dispatch forces click to true. Otherwise click keeps the navigationDispatch
        // result from above, or false if that check did not run.
        if ((dirtyFlags & 0x10006L) != 0) {
            // clickable when there is a dispatch or a navigation dispatch
            click = hasDispatch ? true : click;
            if ((dirtyFlags & 0x10006L) != 0) {
                if(click) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }

        // Mask 0x10080 is full refresh or url. The image view and url go to
        // HelperModule.loadImage, including when url is null.
        if ((dirtyFlags & 0x10080L) != 0) {
            com.fenbevio.iskilibrary.helper.HelperModule.loadImage(this.mboundView1, url);
        }
        // Mask 0x10010 is full refresh or subtitleBackgroundColor (0x10).
        if ((dirtyFlags & 0x10010L) != 0) {
            this.mboundView2.setBackgroundColor(subtitleBackgroundColor);
        }
        // 0x11249 is 0x10000 plus subtitle (0x1000), typeface (0x200), size (0x40), style (0x8)
        // and color (0x1). A change to any one of them resends all five subtitle values together.
        if ((dirtyFlags & 0x11249L) != 0) {
            com.fenbevio.iskilibrary.helper.HelperModule.setText(this.mboundView3, subtitle, subtitleSize, subtitleColor, subtitleTypeface, subtitleStyle);
        }
        // 0x1ed00 is 0x10000 plus titleColor (0x8000), typeface (0x4000), style (0x2000),
        // background (0x800), size (0x400) and title (0x100). All six title values are resent
        // together.
        if ((dirtyFlags & 0x1ed00L) != 0) {
            com.fenbevio.iskilibrary.helper.HelperModule.setText(this.mboundView4, title, titleSize, titleColor, titleTypeface, titleStyle, titleBackgroundColor);
        }
        // The listener object never changes, so it is attached only on a full refresh and not on
        // each variable change.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.mboundView5.setOnClickListener(mCallback);
        }
        // Runs with the same mask as the click computation, so the selector always reflects the
        // latest dispatch and navigationDispatch pair.
        if ((dirtyFlags & 0x10006L) != 0) {
            com.fenbevio.iskilibrary.helper.HelperModule.setSelector(this.mboundView5, click);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dispatch
        com.fenbevio.iskilibrary.model.Dispatch dispatch = mDispatch;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        // navigationDispatch
        com.fenbevio.iskilibrary.model.NavigationDispatch navigationDispatch = mNavigationDispatch;

        // sourceId is not checked because this binding creates only one callback. The three fields
        // are read into locals once. onClick receives both dispatch objects, but only when the
        // listener is non-null and at least one of them is non-null. The two branches reach the
        // same call.
        boolean hasTarget = (dispatch != null);
        if (hasTarget) {
            // read onClickListener != null
            hasTarget = (onClickListener != null) ? true : false;
            if (hasTarget) {
                onClickListener.onClick(dispatch, navigationDispatch);
            }
        }
        else {
            // read navigationDispatch != null
            hasTarget = (navigationDispatch != null);
            // This runs only when dispatch is null. A click with both dispatch objects null and
            // any listener does nothing.
            if (hasTarget) {
                // read onClickListener != null
                hasTarget = (onClickListener != null) ? true : false;
                if (hasTarget) {
                    onClickListener.onClick(dispatch, navigationDispatch);
                }
            }
        }
    }

    /**
     * Uses the default binding component and forwards to the four-argument inflate.
     */
    @NonNull
    public static ListItemQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the list_item_qr_code layout through DataBindingUtil, which returns the binding
        // for that layout.
        return (ListItemQrCodeBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_qr_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the resulting view, so bind's tag check applies
        // here.
        return bind(inflater.inflate(R.layout.list_item_qr_code, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemQrCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this specific layout carries the expected tag. Any other view,
        // including one with a null tag, is rejected before a binding is built.
        if (!"layout/list_item_qr_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemQrCodeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
