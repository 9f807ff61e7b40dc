/*
 * Shows one selector as a title plus a spinner, a button or a switch, chosen by the selector's
 * type string, and reports what the user does with it. Setters store a variable, set its dirty bit
 * and request a rebind. executeBindings then attaches the button's click callback on a full rebind
 * and, when the selector or full-rebind bit is set, picks the visible control and fills it.
 * Spinner picks and switch toggles go to the custom view model listener, which is read when the
 * event happens. Button taps go through _internalCallbackOnClick to the click listener.
 * setStartItem requests no rebind, so it only takes effect on a later pass.
 */
package com.fenbevio.iskilibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenbevio.iskilibrary.BR;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.model.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds frame_layout_selector: one selector of an advanced search. Integer selectors (also the
 * additional and secondary ones) and string selectors are spinners, the calendar selector and the
 * search button are buttons, the bool selector is a switch; a changed value goes to the custom
 * view model listener, a tap on a button to the click listener. Dirty bits: 0x1 selector,
 * 0x2 customViewModelListener, 0x4 onClickListener, 0x8 full rebind.
 */
public class FrameLayoutSelectorBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView textViewTitle;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.Switch switchSelector;
    // variables
    @Nullable
    private Selector mSelector;
    @Nullable
    private CustomViewModelListener mCustomViewModelListener;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Read only by bindSpinner, for a string selector without a default value.
     */
    @Nullable
    private String mStartItem;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with the full-rebind
     * bit 0x8.
     */
    private long mDirtyFlags = -1;

    public FrameLayoutSelectorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTitle = (android.widget.TextView) bindings[1];
        this.textViewTitle.setTag(null);
        this.spinner = (android.widget.Spinner) bindings[2];
        this.spinner.setTag(null);
        this.button = (android.widget.Button) bindings[3];
        this.button.setTag(null);
        this.switchSelector = (android.widget.Switch) bindings[4];
        this.switchSelector.setTag(null);
        setRootTag(root);
        // The one callback serves the button for both the calendar selector and the search button;
        // the source id 1 passed here is ignored by _internalCallbackOnClick.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind both attaches the button callback and refills the controls from the
            // selector.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.selector == variableId) {
            setSelector((Selector) variable);
        } else if (BR.customViewModelListener == variableId) {
            setCustomViewModelListener((CustomViewModelListener) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        } else {
            // Unknown ids are left unset and reported with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelector(@Nullable Selector Selector) {
        this.mSelector = Selector;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selector);
        super.requestRebind();
    }

    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.customViewModelListener);
        super.requestRebind();
    }

    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    /**
     * The item that a string selector without a default value starts on: the one its title named.
     */
    public void setStartItem(@Nullable String startItem) {
        // Sets no dirty bit and requests no rebind, so it must be called before the pass that
        // should use it.
        this.mStartItem = startItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback reads mOnClickListener and mSelector at tap time, so attaching it once on a
        // full rebind is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
        final Selector selector = mSelector;
        // Only the selector bit 0x1 or the full bit 0x8 refill the controls. A pass caused only by
        // a listener change (0x2 or 0x4) stops here, because both listeners are read at event
        // time. A null selector or type leaves the views as they were.
        if ((dirtyFlags & 0x9L) == 0 || selector == null || selector.getType() == null) {
            return;
        }
        String type = selector.getType();
        // The endsWith test is case-sensitive and matches any type ending in "ntegersSelector";
        // the other tests ignore case, so "StringSelector" also counts as a spinner.
        boolean isSpinner = type.endsWith("ntegersSelector") || type.compareToIgnoreCase("integerSelector") == 0
                || type.compareToIgnoreCase("secondaryIntegerSelector") == 0 || type.compareToIgnoreCase("stringSelector") == 0;
        boolean isButton = type.compareToIgnoreCase("calendarSelector") == 0 || type.compareToIgnoreCase("searchButton") == 0;
        boolean isSwitch = type.compareToIgnoreCase("boolSelector") == 0;
        // A known type shows exactly one control; an unknown type hides all three and leaves only
        // the title.
        this.spinner.setVisibility(isSpinner ? View.VISIBLE : View.GONE);
        this.button.setVisibility(isButton ? View.VISIBLE : View.GONE);
        this.switchSelector.setVisibility(isSwitch ? View.VISIBLE : View.GONE);

        String title = selector.getLabelTitle() != null ? selector.getLabelTitle().getText() : null;
        this.textViewTitle.setText(title);
        // The search button's text comes from its button label, so its title stays hidden even
        // when the selector gives one.
        this.textViewTitle.setVisibility(title != null && type.compareToIgnoreCase("searchButton") != 0 ? View.VISIBLE : View.GONE);
        // A colour of 0 counts as unset and keeps the text view's own colour.
        if (selector.getForegroundColor() != 0) {
            this.textViewTitle.setTextColor(selector.getForegroundColor());
        }

        if (isSpinner) {
            bindSpinner(selector);
        } else if (type.compareToIgnoreCase("calendarSelector") == 0) {
            String date = selector.getDate();
            // A date already picked wins. Otherwise the default value, or the current date when
            // there is none, is formatted through DateModule.getDate with the pattern yyyy-MM-dd.
            if (date == null) {
                Object defaultValue = selector.getDefaultValue();
                date = DateModule.getDate(defaultValue != null ? String.valueOf(defaultValue) : DateModule.getCurrentDate(), "yyyy-MM-dd", 3);
            }
            this.button.setText(date);
        } else if (type.compareToIgnoreCase("searchButton") == 0) {
            Button searchButton = selector.getButton();
            this.button.setText(searchButton != null && searchButton.getLabel() != null ? searchButton.getLabel().getText() : null);
        } else if (isSwitch) {
            // The old listener is removed first so that restoring the stored state does not report
            // a change back to the view model.
            this.switchSelector.setOnCheckedChangeListener(null);
            this.switchSelector.setChecked(selector.getState());
            this.switchSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // The new state is stored on the selector before it is reported, so a later
                    // rebind shows it.
                    selector.setState(checked);
                    if (mCustomViewModelListener != null) {
                        mCustomViewModelListener.onParameterChanged(selector.getParameterName(), String.valueOf(checked));
                    }
                }
            });
        }
    }

    /**
     * Integer selectors offer minimum to maximum and start on the default value; string
     * selectors offer their items, start on the default key or else the start item, and send the
     * key at the same position.
     */
    private void bindSpinner(final Selector selector) {
        final boolean isString = selector.getType().compareToIgnoreCase("stringSelector") == 0;
        final List<String> values = new ArrayList<>();
        int selection = 0;
        Object defaultValue = selector.getDefaultValue();
        if (isString) {
            String[] items = selector.getSpinnerItems();
            String[] keys = selector.getKeys();
            // Items give the shown texts and keys are matched by position, so key i belongs to
            // item i. With a default value, the last key equal to its string form sets the
            // selection; e.g. default 5 with keys ["1","5"] gives position 1.
            for (int i = 0; items != null && i < items.length; i++) {
                values.add(items[i]);
                if (defaultValue != null && keys != null && i < keys.length && keys[i].equals(String.valueOf(defaultValue))) {
                    selection = i;
                }
            }
            // A start item at position 0 or not in the list leaves the selection at 0 anyway. The
            // start item is used only when there is no default value.
            if (defaultValue == null && values.indexOf(mStartItem) > 0) {
                selection = values.indexOf(mStartItem);
            }
        } else {
            // The upper bound is never below the minimum, so a maximum under the minimum still
            // gives one entry; e.g. minimum 2 and maximum 4 give "2", "3", "4".
            for (int value = selector.getMinimumValue(); value <= Math.max(selector.getMinimumValue(), selector.getMaximumValue()); value++) {
                values.add(String.valueOf(value));
            }
            if (defaultValue instanceof Number) {
                // The default minus the minimum gives the position, clamped to the list; e.g.
                // minimum 2 and default 3 give position 1, while default 9 with maximum 4 gives
                // the last position, 2.
                selection = Math.max(0, Math.min(values.size() - 1, ((Number) defaultValue).intValue() - selector.getMinimumValue()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.spinner.getContext(), android.R.layout.simple_spinner_item, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The shown item takes the selector's foreground color.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // As in the title, a colour of 0 keeps the default text colour.
                if (selector.getForegroundColor() != 0) {
                    textView.setTextColor(selector.getForegroundColor());
                }
                return textView;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        // The start position is applied before this pass attaches its item listener.
        this.spinner.setSelection(selection, false);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read when a pick happens, so one set after this pass is still
                // used; with no listener the pick is dropped.
                CustomViewModelListener listener = mCustomViewModelListener;
                if (listener == null) {
                    return;
                }
                String type = selector.getType();
                // A string selector sends the key at the chosen position, and integerSelector
                // sends the chosen number as text. Any other integer type also passes the selector
                // itself, through the three-argument onParameterChanged.
                if (isString) {
                    listener.onParameterChanged(selector.getParameterName(), selector.getKeys()[position]);
                } else if (type.compareToIgnoreCase("integerSelector") == 0) {
                    listener.onParameterChanged(selector.getParameterName(), values.get(position));
                } else {
                    listener.onParameterChanged(selector.getParameterName(), values.get(position), selector);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both variables are read at tap time, and nothing happens while either is null.
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        Selector selector = mSelector;
        if (onClickListener == null || selector == null) {
            return;
        }
        // A search button that has a button model sends that button's dispatch and navigation
        // dispatch. Any other tap, e.g. on a calendar selector, sends the tapped view together
        // with the selector.
        if (selector.getType().compareToIgnoreCase("searchButton") == 0 && selector.getButton() != null) {
            onClickListener.onClick(selector.getButton().getDispatch(), selector.getButton().getNavigationDispatch());
        } else {
            onClickListener.onClick(callbackArg_0, selector);
        }
    }

    @NonNull
    public static FrameLayoutSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent and false for attaching leave the returned binding's root outside any view
        // group, for the caller to add.
        return android.databinding.DataBindingUtil.<FrameLayoutSelectorBinding>inflate(inflater, fenbevio.iskiusa.R.layout.frame_layout_selector, null, false, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
