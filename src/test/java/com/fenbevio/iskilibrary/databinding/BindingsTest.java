/*
 * Inflates data-binding layouts with an activity's inflater, sets model objects parsed by Gson,
 * runs the pending bindings, and checks the views and the calls they make. Listener interfaces are
 * proxies that record each method name with its arguments, so assertions can check which object a
 * tap passed on. The last test walks every layout id in R.layout and inflates each one the
 * generated binder mapper knows.
 */
package com.fenbevio.iskilibrary.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Label;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import fenbevio.iskiusa.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Layouts inflate with the set-up activity's context and theme.
     */
    private final LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(android.support.v7.app.AppCompatActivity.class));
    private final Gson gson = new Gson();
    /**
     * Each entry is the method name followed by its argument array.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(new Object[]{method.getName(), args});
            return null;
        });
    }

    @Test
    public void aLabelShowsItsTextAndStyle() {
        TextViewLabelBinding binding = DataBindingUtil.inflate(inflater, R.layout.text_view_label, null, false);
        // The hex color, style name, alignment name and size are all strings or numbers that the
        // label binding turns into view properties.
        binding.setLabel(gson.fromJson("{\"text\":\"Lift 3\",\"color\":\"#ff0000\",\"style\":\"bold\",\"alignment\":\"center\",\"size\":20}", Label.class));
        binding.executePendingBindings();
        TextView textView = (TextView) binding.getRoot();
        assertEquals("Lift 3", textView.getText().toString());
        assertEquals(Color.RED, textView.getCurrentTextColor());
        assertTrue((textView.getTypeface().getStyle() & Typeface.BOLD) != 0);
        // Gravity is masked because the view may carry other gravity bits.
        assertEquals(Gravity.CENTER, textView.getGravity() & Gravity.CENTER);

        // A null label hides the text view entirely.
        binding.setLabel(null);
        binding.executePendingBindings();
        assertEquals(View.GONE, textView.getVisibility());
    }

    @Test
    public void aTapOnAnItemReachesTheClickListener() {
        ListItemTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_text, null, false);
        ItemText item = gson.fromJson("{\"textMain\":{\"text\":\"Lifts\"},\"dispatch\":{\"type\":\"custom\",\"url\":\"u\"}}", ItemText.class);
        binding.setItem(item);
        binding.setOnClickListener(recorder(OnClickListener.class));
        binding.executePendingBindings();
        // The item's text is the first child, and the second child takes the tap.
        assertEquals("Lifts", ((TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(0)).getText().toString());
        ((android.view.ViewGroup) binding.getRoot()).getChildAt(1).performClick();
        assertEquals("onClick", calls.get(0)[0]);
        // The listener receives the item's own Dispatch object as its first argument.
        assertSame(item.getDispatch(), ((Object[]) calls.get(0)[1])[0]);

        calls.clear();
        FrameLayoutButtonBinding button = DataBindingUtil.inflate(inflater, R.layout.frame_layout_button, null, false);
        button.setButton(gson.fromJson("{\"label\":{\"text\":\"Start\"},\"navigationDispatch\":{\"type\":\"startTracking\"}}", Button.class));
        button.setOnClickListener(recorder(OnClickListener.class));
        button.executePendingBindings();
        assertEquals(View.VISIBLE, button.getRoot().getVisibility());
        button.getRoot().performClick();
        // For a button, the listener's second argument is its navigation dispatch and the third is
        // the tapped root view.
        Object[] args = (Object[]) calls.get(0)[1];
        assertEquals("startTracking", ((com.fenbevio.iskilibrary.model.NavigationDispatch) args[1]).getType());
        assertSame(button.getRoot(), args[2]);
    }

    @Test
    public void selectorsShowTheirStateAndReportChanges() {
        FrameLayoutSelectorBinding binding = FrameLayoutSelectorBinding.inflate(inflater);
        Selector bool = gson.fromJson("{\"type\":\"boolSelector\",\"parameterName\":\"open\",\"labelTitle\":{\"text\":\"Open only\"}}", Selector.class);
        // State is set before binding, so the switch starts checked.
        bool.setState(true);
        binding.setSelector(bool);
        binding.setCustomViewModelListener(recorder(CustomViewModelListener.class));
        binding.setOnClickListener(recorder(OnClickListener.class));
        binding.executePendingBindings();
        assertEquals("Open only", binding.textViewTitle.getText().toString());
        assertTrue(binding.switchSelector.isChecked());
        // A bool selector shows the switch and leaves the spinner gone.
        assertEquals(View.GONE, binding.spinner.getVisibility());
        // Tapping the checked switch turns it off, reported as onParameterChanged with the
        // parameter name and the new state as the string "false".
        binding.switchSelector.performClick();
        assertEquals("onParameterChanged", calls.get(0)[0]);
        assertEquals("open", ((Object[]) calls.get(0)[1])[0]);
        assertEquals("false", ((Object[]) calls.get(0)[1])[1]);

        calls.clear();
        Selector calendar = gson.fromJson("{\"type\":\"calendarSelector\",\"parameterName\":\"day\"}", Selector.class);
        calendar.setDate("3/9/24");
        // The same binding is reused, so its views have to switch over to the calendar selector.
        binding.setSelector(calendar);
        binding.executePendingBindings();
        assertEquals("3/9/24", binding.button.getText().toString());
        binding.button.performClick();
        assertEquals("onClick", calls.get(0)[0]);
        // Tapping the date button goes to the click listener with the selector itself as the
        // second argument.
        assertSame(calendar, ((Object[]) calls.get(0)[1])[1]);
    }

    @Test
    public void everyLayoutWithABindingInflatesWithIt() throws Exception {
        android.databinding.DataBinderMapperImpl mapper = new android.databinding.DataBinderMapperImpl();
        for (java.lang.reflect.Field field : R.layout.class.getFields()) {
            // The mapper knows a bound layout by its tag "layout/<name>_0" and returns 0 for the
            // rest, so only layouts with a binding are inflated, and each has to give a binding.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != 0)
                assertNotNull(field.getName(), DataBindingUtil.inflate(inflater, field.getInt(null), null, false));
        }
    }
}
