/*
 * Binds a single TextView, the root of the text_view_label layout, to seven values: a Label, a
 * default color, size, width and height, a single-line switch and a styled-in-code flag. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock and reapplies only the parts they touch. Line
 * limits and ellipsizing depend on the single-line switch and the Label, while every other change
 * goes through HelperModule.styleTextView. Instances come from the static inflate and bind
 * methods, which check the root's layout tag before construction.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Label;

public class TextViewLabelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private int mDefaultColor;
    @Nullable
    private int mDefaultHeight;
    @Nullable
    private int mDefaultSize;
    @Nullable
    private int mDefaultWidth;
    @Nullable
    private Label mLabel;
    @Nullable
    private boolean mSingleLine;
    @Nullable
    private boolean mViewIsStyledInCode;

    /**
     * Holds one bit per setter: 1 singleLine, 2 color, 4 size, 8 label, 16 styled-in-code, 32
     * height, 64 width, plus 128 from invalidateAll. Starting at -1 marks everything dirty until
     * the constructor's invalidateAll replaces it with 128.
     */
    private long mDirtyFlags = -1L;

    public TextViewLabelBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Asks mapBindings for one slot, with no included layouts and no id map, so index 0 is the
        // root TextView; its tag is then cleared before setRootTag attaches this binding to the
        // root.
        this.mboundView0 = ((TextView) (mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]));
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 falls inside both masks tested in executeBindings (0x89 and 0xFE), so a full
            // rebind reapplies both the line limits and the styling.
            mDirtyFlags = 128;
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
        // Each known id maps to exactly one setter. The unboxing casts throw on a null or wrongly
        // typed value for the primitive variables. An unknown id returns false, so the caller
        // knows this binding has no such variable.
        if (27 == variableId) {
            setSingleLine((boolean) variable);
        } else if (10 == variableId) {
            setDefaultColor((int) variable);
        } else if (12 == variableId) {
            setDefaultSize((int) variable);
        } else if (18 == variableId) {
            setLabel((Label) variable);
        } else if (45 == variableId) {
            setViewIsStyledInCode((boolean) variable);
        } else if (11 == variableId) {
            setDefaultHeight((int) variable);
        } else if (13 == variableId) {
            setDefaultWidth((int) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Like every setter here, it stores the value before setting its dirty bit under the lock,
     * then notifies listeners with the variable id and schedules a rebind; the views are updated
     * later in executeBindings, not in this call.
     */
    public void setSingleLine(final boolean SingleLine) {
        this.mSingleLine = SingleLine;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public boolean getSingleLine() {
        return this.mSingleLine;
    }

    public void setDefaultColor(final int DefaultColor) {
        this.mDefaultColor = DefaultColor;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public int getDefaultColor() {
        return this.mDefaultColor;
    }

    public void setDefaultSize(final int DefaultSize) {
        this.mDefaultSize = DefaultSize;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public int getDefaultSize() {
        return this.mDefaultSize;
    }

    public void setLabel(@Nullable final Label Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public Label getLabel() {
        return this.mLabel;
    }

    public void setViewIsStyledInCode(final boolean ViewIsStyledInCode) {
        this.mViewIsStyledInCode = ViewIsStyledInCode;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public boolean getViewIsStyledInCode() {
        return this.mViewIsStyledInCode;
    }

    public void setDefaultHeight(final int DefaultHeight) {
        this.mDefaultHeight = DefaultHeight;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public int getDefaultHeight() {
        return this.mDefaultHeight;
    }

    public void setDefaultWidth(final int DefaultWidth) {
        this.mDefaultWidth = DefaultWidth;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public int getDefaultWidth() {
        return this.mDefaultWidth;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean SingleLine = mSingleLine;
        int DefaultColor = mDefaultColor;
        int DefaultSize = mDefaultSize;
        Label Label = mLabel;
        boolean ViewIsStyledInCode = mViewIsStyledInCode;
        int DefaultHeight = mDefaultHeight;
        int DefaultWidth = mDefaultWidth;
        boolean defaultColorIsZero = false;
        boolean defaultSizeIsZero = false;
        // 0x89 covers singleLine (1), label (8) and invalidate (128), the inputs that decide the
        // line limits. The bits 0x20000 and 0x10000 record which singleLine branch was taken, for
        // the label read below.
        if ((dirtyFlags & 0x0000000000000089L) != 0) {
            if (SingleLine) {
                dirtyFlags |= 0x0000000000020000L;
            } else {
                dirtyFlags |= 0x0000000000010000L;
            }
        }
        // 0xFE covers every bit except singleLine, so toggling only singleLine never reruns
        // styling; the four derived bits record whether color and size are zero.
        if ((dirtyFlags & 0x00000000000000FEL) != 0) {
            defaultColorIsZero = DefaultColor == 0;
            defaultSizeIsZero = DefaultSize == 0;
            dirtyFlags |= defaultColorIsZero ? 0x0000000000002000L : 0x0000000000001000L;
            dirtyFlags |= defaultSizeIsZero ? 0x0000000000008000L : 0x0000000000004000L;
        }
        // fall back to the resource defaults when no color or size was given
        if ((dirtyFlags & 0x00000000000000FEL) != 0) {
            // A zero color or size counts as unset, so an actual 0 can never reach styleTextView.
            if (defaultColorIsZero) {
                DefaultColor = getColorFromResource(mboundView0, R.color.labelColor);
            }
            if (defaultSizeIsZero) {
                DefaultSize = mboundView0.getResources().getInteger(R.integer.labelSize);
            }
        } else {
            // Reached only when no styling input changed; the zeros go unused because the
            // styleTextView call below is skipped under the same mask.
            DefaultColor = 0;
            DefaultSize = 0;
        }
        // the label's own setting only counts when singleLine is not forced
        boolean booleanJavaLangBooleanMLabelIsSingleLine = false;
        // Bit 0x10000 is set only when the 0x89 mask matched and SingleLine was false. A null
        // Label leaves the result false, which means unlimited lines.
        if ((dirtyFlags & 0x0000000000010000L) != 0 && Label != null) {
            booleanJavaLangBooleanMLabelIsSingleLine = Label.isSingleLine();
        }
        int MaxLines = 0;
        TextUtils.TruncateAt MaxLinesInt1 = null;
        if ((dirtyFlags & 0x0000000000000089L) != 0) {
            if (SingleLine) {
                booleanJavaLangBooleanMLabelIsSingleLine = true;
            }
            if (booleanJavaLangBooleanMLabelIsSingleLine) {
                dirtyFlags |= 0x0000000000000200L | 0x0000000000000800L;
            } else {
                dirtyFlags |= 0x0000000000000100L | 0x0000000000000400L;
            }
            // Example: SingleLine false with Label.isSingleLine() true gives 1 line ending in an
            // ellipsis; SingleLine false with a null Label gives Integer.MAX_VALUE lines and no
            // ellipsis.
            MaxLinesInt1 = (booleanJavaLangBooleanMLabelIsSingleLine) ? TextUtils.TruncateAt.END : null;
            MaxLines = (booleanJavaLangBooleanMLabelIsSingleLine) ? 1 : Integer.MAX_VALUE;
        }
        if ((dirtyFlags & 0x0000000000000089L) != 0) {
            mboundView0.setMaxLines(MaxLines);
            mboundView0.setEllipsize(MaxLinesInt1);
        }
        if ((dirtyFlags & 0x00000000000000FEL) != 0) {
            // Receives the resolved color and size but the raw width and height, and the Label may
            // still be null here.
            HelperModule.styleTextView(mboundView0, Label, DefaultColor, DefaultSize, DefaultWidth, DefaultHeight, ViewIsStyledInCode);
        }
    }

    @NonNull
    public static TextViewLabelBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextViewLabelBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates text_view_label through DataBindingUtil, which builds this binding for the
        // layout; the overload without a component passes the default one.
        return (TextViewLabelBinding) android.databinding.DataBindingUtil.<TextViewLabelBinding>inflate(inflater, R.layout.text_view_label, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TextViewLabelBinding inflate(@NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextViewLabelBinding inflate(@NonNull final android.view.LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.text_view_label, null, false), bindingComponent);
    }

    @NonNull
    public static TextViewLabelBinding bind(@NonNull final android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextViewLabelBinding bind(@NonNull final android.view.View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Any view without exactly this layout tag, including one with no tag at all, is rejected
        // with a RuntimeException.
        if (!("layout/text_view_label_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextViewLabelBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor declares zero observable slots, so no field change can arrive and none
        // is handled.
        return false;
    }
}
