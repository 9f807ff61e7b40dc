/*
 * Builds a ListAdapter from a screen parsed by CustomViewModel.parse and lays it out in a
 * RecyclerView inside a real activity, to check how the list's header, items and footer become
 * rows. Both listeners are proxies that only record the names of methods called on them, so the
 * test can see which callbacks a bind triggers. It checks the view type of each position, the
 * texts a bound multiline row shows, and that binding a checklist counter row reaches the
 * listener.
 */
package com.fenbevio.iskilibrary.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.model.CustomModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import fenbevio.iskiusa.R;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /**
     * One header item, five body items and one footer item; the last body item has a viewType with
     * no layout, and the track list container holds two items.
     */
    private static final String SCREEN = "{\"structure\":{\"list\":{"
            + "\"header\":{\"items\":[{\"viewType\":\"listHeader\",\"labelLeft\":{\"text\":\"Lifts\"}}]},"
            + "\"items\":["
            + "{\"viewType\":\"text\",\"textMain\":{\"text\":\"Gondola\"},\"keywords\":[\"gondola\"]},"
            + "{\"viewType\":\"multiline\",\"lines\":[{\"text\":\"Chair 2\"},{\"text\":\"open\"}]},"
            + "{\"viewType\":\"trackListContainer\",\"items\":[{},{}]},"
            + "{\"viewType\":\"checklistCounter\",\"listId\":\"l\",\"labelCounter\":{}},"
            + "{\"viewType\":\"somethingNew\"}],"
            + "\"footer\":{\"items\":[{\"viewType\":\"text\",\"textMain\":{\"text\":\"Updated hourly\"}}]}}}}";

    /**
     * Method names from both recorders in call order; they share the list, so a name alone does
     * not tell which interface it came from.
     */
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every proxied call returns null, so only methods with void or object results can be
        // recorded; a primitive result would fail on unboxing.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    private ListAdapter adapter() {
        CustomModel model = CustomViewModel.parse(SCREEN);
        return new ListAdapter(model.getStructure().getList(), recorder(OnClickListener.class), recorder(CustomViewModelListener.class));
    }

    private static RecyclerView show(ListAdapter adapter) {
        // The adapter needs its views inflated with a real activity's context.
        RecyclerView recyclerView = new RecyclerView(Robolectric.setupActivity(android.support.v7.app.AppCompatActivity.class));
        recyclerView.setLayoutManager(new LinearLayoutManagerCustom(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Measuring and then laying out at a fixed 480 by 4000 px gives the list room for rows
        // without attaching it to a window.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 4000);
        return recyclerView;
    }

    @Test
    public void showsEachItemInItsRowWithItsText() throws Exception {
        ListAdapter adapter = adapter();
        RecyclerView recyclerView = show(adapter);
        // The header and footer items count as rows around the body items: 1 + 5 + 1 = 7.
        assertEquals(7, adapter.getItemCount());
        // View types are layout ids. Position 3, whose container holds two items, gets the _2
        // track list layout, and the unknown viewType at position 5 maps to 0.
        int[] expected = {R.layout.list_item_list_header, R.layout.list_item_text, R.layout.list_item_multiline,
                R.layout.list_item_track_list_container_2, R.layout.list_item_checklist_counter, 0, R.layout.list_item_text};
        for (int i = 0; i < expected.length; i++)
            assertEquals("position " + i, expected[i], adapter.getItemViewType(i));

        // The holder is created and bound by hand, and its pending bindings run at once instead of
        // on a later frame.
        ListAdapter.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        holder.binding.executePendingBindings();
        List<String> texts = new ArrayList<>();
        collect(holder.itemView, texts);
        // Both lines of the multiline item show, in order.
        assertEquals(java.util.Arrays.asList("Chair 2", "open"), texts);

        // The checklist counter's row goes to the fragment.
        ListAdapter.ViewHolder counter = adapter.createViewHolder(recyclerView, adapter.getItemViewType(4));
        adapter.bindViewHolder(counter, 4);
        assertTrue(counter.itemView instanceof FrameLayout);
        // The listener call may come later on the main looper, so await runs the looper until it
        // is recorded.
        assertTrue(StandIn.await(() -> calls.contains("onBindItemChecklistCounter")));
    }

    /**
     * Collects the non-empty texts of visible text views depth-first; a hidden group hides all its
     * children.
     */
    private static void collect(android.view.View view, List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE)
            return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() != 0)
            texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
    }
}
