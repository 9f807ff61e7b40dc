/*
 * Feeds a RecyclerView one flat run of rows: the header items, then the current items, then the
 * footer items. getItem turns an adapter position into an entry of the right list, and
 * getItemViewType turns the item's class into a layout id that doubles as the view type. Rows
 * whose layout has a data binding get the item and both listeners as variables, and the others go
 * to the fragment through CustomViewModelListener. getFilter swaps items for a filtered copy of
 * allItems, and removeAt and onRowMoved keep allItems in step with that copy, so a later search
 * starts from the edited order.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevio.iskilibrary.BR;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemAdvancedSearch;
import com.fenbevio.iskilibrary.custom.model.ItemAudioPlayer;
import com.fenbevio.iskilibrary.custom.model.ItemButtons;
import com.fenbevio.iskilibrary.custom.model.ItemChart;
import com.fenbevio.iskilibrary.custom.model.ItemChecklistCounter;
import com.fenbevio.iskilibrary.custom.model.ItemImage;
import com.fenbevio.iskilibrary.custom.model.ItemListHeader;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemP2pStartFinishContainer;
import com.fenbevio.iskilibrary.custom.model.ItemP2pTextHeading;
import com.fenbevio.iskilibrary.custom.model.ItemScrollCollection;
import com.fenbevio.iskilibrary.custom.model.ItemSnow;
import com.fenbevio.iskilibrary.custom.model.ItemStack;
import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.model.ItemTextInput;
import com.fenbevio.iskilibrary.custom.model.ItemTrackList;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListContainer;
import com.fenbevio.iskilibrary.custom.model.ItemTrackingButtonsHeader;
import com.fenbevio.iskilibrary.custom.model.ItemTrackingButtonsLightHeader;
import com.fenbevio.iskilibrary.custom.model.ItemVideoPlayer;
import com.fenbevio.iskilibrary.custom.model.ItemWeatherPdsHeader;
import com.fenbevio.iskilibrary.custom.model.ItemWeb;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FrameLayoutSelectorBinding;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.model.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import fenbevio.iskiusa.R;

/**
 * The adapter of a custom screen's list: the list's header items, its items (as filtered by the
 * search) and its footer items. Each item model has its own row layout and binding class, which
 * get the item, the click listener and the custom view model listener; the rows that need the
 * fragment (advanced search, checklist counter, audio player) are handed to it as they are bound.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> implements Filterable {

    /**
     * Pairs each item class with its row layout. getItemViewType compares classes exactly, so a
     * subclass of a listed model finds no entry and gets view type 0.
     */
    private static final Object[][] LAYOUTS = {
            {ItemText.class, R.layout.list_item_text},
            {ItemMultiline.class, R.layout.list_item_multiline},
            {ItemImage.class, R.layout.list_item_image},
            {ItemStack.class, R.layout.list_item_stack},
            {ItemButtons.class, R.layout.list_item_buttons},
            {ItemChart.class, R.layout.list_item_chart},
            {ItemListHeader.class, R.layout.list_item_list_header},
            {ItemMap.class, R.layout.list_item_map},
            {ItemP2pStartFinishContainer.class, R.layout.list_item_p2p_start_finish_container},
            {ItemP2pTextHeading.class, R.layout.list_item_p2p_text_heading},
            {ItemScrollCollection.class, R.layout.list_item_scroll_collection},
            {ItemSnow.class, R.layout.list_item_snow},
            {ItemTextInput.class, R.layout.list_item_text_input},
            {ItemTrackList.class, R.layout.list_item_track_list},
            {ItemTrackingButtonsHeader.class, R.layout.list_item_tracking_buttons_header},
            {ItemTrackingButtonsLightHeader.class, R.layout.list_item_tracking_buttons_light_header},
            {ItemVideoPlayer.class, R.layout.list_item_video_player},
            {ItemWeatherPdsHeader.class, R.layout.list_item_weather_pds_header},
            {ItemWeb.class, R.layout.list_item_web},
            {ItemAdvancedSearch.class, R.layout.list_item_advanced_search},
            {ItemChecklistCounter.class, R.layout.list_item_checklist_counter},
            {ItemAudioPlayer.class, R.layout.list_item_audio_player},
    };

    /**
     * A track list container's layout has a row for each of up to five tracks, or a list.
     */
    private static final int[] TRACK_LIST_CONTAINERS = {
            R.layout.list_item_track_list_container_1, R.layout.list_item_track_list_container_2,
            R.layout.list_item_track_list_container_3, R.layout.list_item_track_list_container_4,
            R.layout.list_item_track_list_container_5, R.layout.list_item_track_list_container_5_plus};

    /**
     * headerItems and footerItems are null when the list has no header or footer, and every use
     * checks for that.
     */
    private final List<Item> headerItems;
    private final List<Item> footerItems;
    private final List<Item> allItems;
    /**
     * Either the very same list as allItems or a filtered copy of it. removeAt and onRowMoved test
     * this by identity to know whether allItems needs its own edit.
     */
    private List<Item> items;
    private final OnClickListener onClickListener;
    private final CustomViewModelListener customViewModelListener;
    /**
     * Stays null unless set, and then no drag handle gets a touch listener.
     */
    private StartDragListener startDragListener;

    public ListAdapter(com.fenbevio.iskilibrary.custom.model.List list, OnClickListener onClickListener, CustomViewModelListener customViewModelListener) {
        this(list, onClickListener, customViewModelListener, list.getItems());
    }

    /**
     * With the list's items in another order, as sorting gives them.
     */
    @SuppressWarnings("unchecked")
    public ListAdapter(com.fenbevio.iskilibrary.custom.model.List list, OnClickListener onClickListener, CustomViewModelListener customViewModelListener, List<Item> items) {
        // The header and footer lists are held as they come from the model, not copied.
        this.headerItems = list.getHeader() != null ? list.getHeader().getItems() : null;
        this.footerItems = list.getFooter() != null ? list.getFooter().getItems() : null;
        // A null list becomes an empty one. Otherwise the caller's list itself is held, and
        // removeAt and onRowMoved change it in place.
        this.allItems = items != null ? items : new ArrayList<Item>();
        this.items = this.allItems;
        this.onClickListener = onClickListener;
        this.customViewModelListener = customViewModelListener;
    }

    public List<Item> getHeaderItems() {
        return headerItems;
    }

    /**
     * The items as they are shown, filtered by the search.
     */
    public List<Item> getItems() {
        return items;
    }

    public List<Item> getFooterItems() {
        return footerItems;
    }

    public void setStartDragListener(StartDragListener startDragListener) {
        this.startDragListener = startDragListener;
    }

    private int getHeaderCount() {
        return headerItems == null ? 0 : headerItems.size();
    }

    /**
     * Maps an adapter position across the three lists. With 2 header items, 3 items and 2 footer
     * items, position 6 becomes 4 after the header, which is past the 3 items, so it returns
     * footerItems.get(1).
     */
    private Item getItem(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount)
            return headerItems.get(position);
        position -= headerCount;
        if (position < items.size())
            return items.get(position);
        return footerItems.get(position - items.size());
    }

    @Override
    public int getItemCount() {
        // Must count the same three lists, in the same order, that getItem walks.
        return getHeaderCount() + items.size() + (footerItems == null ? 0 : footerItems.size());
    }

    /**
     * The view type is the row's layout id; 0 is an item this list does not show.
     */
    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof ItemTrackListContainer) {
            List<ItemTrackList> tracks = ((ItemTrackListContainer) item).getItems();
            // A null or empty track list counts as one track, so layout index 0 is used. Seven
            // tracks give min(7, 6) - 1 = 5, the layout for five or more.
            int count = tracks == null ? 1 : Math.max(1, tracks.size());
            return TRACK_LIST_CONTAINERS[Math.min(count, TRACK_LIST_CONTAINERS.length) - 1];
        }
        for (Object[] layout : LAYOUTS) {
            if (layout[0] == item.getClass())
                return (int) layout[1];
        }
        // 0 is not a layout id, so onCreateViewHolder can treat it as the mark of an item with no
        // row.
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An unknown item gets an empty FrameLayout with no binding, so it takes no space and
        // onBindViewHolder skips it unless it is a type handed to the fragment.
        if (viewType == 0)
            return new ViewHolder(new FrameLayout(parent.getContext()), null);
        // DataBindingUtil.inflate gives null for a layout without a binding. That row is then
        // inflated plainly, and its null binding is what sends it to the fragment hand-off when it
        // is bound.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        if (binding != null)
            return new ViewHolder(binding.getRoot(), binding);
        return new ViewHolder(inflater.inflate(viewType, parent, false), null);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Item item = getItem(position);
        // The position stored on the item is the adapter position, header included. After a
        // removal, removeAt re-notifies the rows below so that this runs again with their new
        // positions.
        item.setPosition(position);
        ViewDataBinding binding = holder.binding;
        if (binding != null) {
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.onClickListener, onClickListener);
            binding.setVariable(BR.customViewModelListener, customViewModelListener);
            // The binding runs on the next frame, after this layout pass: rows that hand their
            // views to the fragment may make it change other rows.
            View dragHandle = holder.itemView.findViewById(R.id.imageViewDrag);
            // A new listener is set on each bind, replacing the one left by the row's previous
            // item.
            if (dragHandle != null && startDragListener != null) {
                dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // ItemMoveCallback turns long-press dragging off, so the drag starts here,
                        // as soon as the handle is pressed down.
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                            startDragListener.requestDrag(holder);
                        // Returning false leaves the event to the handle's other handlers.
                        return false;
                    }
                });
            }
            // A row with a binding is finished here and never reaches the fragment hand-off below.
            return;
        }
        // Rows without a binding are left as inflated when there is no fragment listener.
        if (customViewModelListener == null)
            return;
        if (item instanceof ItemAdvancedSearch) {
            bindAdvancedSearch((LinearLayout) holder.itemView, (ItemAdvancedSearch) item);
        } else if (item instanceof ItemChecklistCounter) {
            // The fragment marks the checked rows as changed, which the list only allows after
            // this layout pass.
            final ItemChecklistCounter itemChecklistCounter = (ItemChecklistCounter) item;
            // Posting delays the work until after the current layout pass, so the listener is
            // called with a row whose holder may have been bound again in between.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setBackgroundColor(itemChecklistCounter.getBackgroundColor());
                    customViewModelListener.onBindItemChecklistCounter((FrameLayout) holder.itemView, itemChecklistCounter);
                    // The row shows the share that the fragment counted.
                    ((TextView) holder.itemView.findViewById(R.id.textViewLabelCounter)).setText(itemChecklistCounter.getLabelCounter().getText());
                }
            });
        } else if (item instanceof ItemAudioPlayer) {
            customViewModelListener.onBindItemAudioPlayer((LinearLayout) holder.itemView, (ItemAudioPlayer) item);
        }
    }

    /**
     * The fragment fills in the parameters, then one selector row per selector.
     */
    private void bindAdvancedSearch(LinearLayout linearLayout, ItemAdvancedSearch item) {
        // The row is rebuilt from scratch on each bind, so recycled selector rows never pile up.
        linearLayout.removeAllViews();
        List<Selector> selectors = item.getItems();
        // The fragment starts a string selector on the item its title names, then clears the title.
        List<String> startItems = new ArrayList<>();
        // The titles are read before the fragment is called, because the fragment clears them. The
        // index i below then pairs each selector with its own original title.
        if (selectors != null) {
            for (Selector selector : selectors) {
                startItems.add(selector.getLabelTitle() != null ? selector.getLabelTitle().getText() : null);
            }
        }
        // The fragment sets the selectors' start states before their rows show them.
        customViewModelListener.onBindItemAdvancedSearch(linearLayout, item);
        // Relies on the fragment leaving the number of selectors unchanged, since
        // startItems.get(i) uses the count taken before the call.
        if (selectors != null) {
            for (int i = 0; i < selectors.size(); i++) {
                FrameLayoutSelectorBinding selectorBinding = FrameLayoutSelectorBinding.inflate(LayoutInflater.from(linearLayout.getContext()));
                selectorBinding.setStartItem(startItems.get(i));
                selectorBinding.setSelector(selectors.get(i));
                selectorBinding.setCustomViewModelListener(customViewModelListener);
                selectorBinding.setOnClickListener(onClickListener);
                // Binding at once lets each selector row show its values as soon as it is added.
                selectorBinding.executePendingBindings();
                linearLayout.addView(selectorBinding.getRoot());
            }
        }
    }

    /**
     * Removes the item at the index of the items; gives how many remain.
     */
    public int removeAt(int index) {
        // index counts within items, not adapter positions. When items is a filtered copy, the
        // same object is also taken out of allItems.
        Item item = items.remove(index);
        if (items != allItems)
            allItems.remove(item);
        // Positions are shifted by the header count. Removing index 1 of 4 items leaves 3, so rows
        // 1 to 2 after the header are told to rebind and refresh their stored positions.
        notifyItemRemoved(getHeaderCount() + index);
        notifyItemRangeChanged(getHeaderCount() + index, items.size() - index);
        return items.size();
    }

    /**
     * Moves an item while the user drags it; positions are adapter positions.
     */
    public void onRowMoved(int fromPosition, int toPosition) {
        // Converts adapter positions to indexes in items. A drag over header or footer rows would
        // give indexes outside items.
        int headerCount = getHeaderCount();
        int from = fromPosition - headerCount;
        int to = toPosition - headerCount;
        // Adjacent swaps carry the item step by step. For example, from 2 to 0 swaps 2 with 1 and
        // then 1 with 0, leaving the others in order.
        if (from < to) {
            for (int i = from; i < to; i++)
                Collections.swap(items, i, i + 1);
        } else {
            for (int i = from; i > to; i--)
                Collections.swap(items, i, i - 1);
        }
        // A filtered copy was reordered, so the moved item is reinserted into allItems next to the
        // item it now follows, or, at index 0, before the item it now precedes.
        if (items != allItems && from != to) {
            Item moved = items.get(to);
            allItems.remove(moved);
            // For example, with the filtered items [A, C] and allItems [A, B, C], moving C to 0
            // puts it before A, giving [C, A, B].
            allItems.add(to > 0 ? allItems.indexOf(items.get(to - 1)) + 1 : allItems.indexOf(items.get(1)), moved);
        }
        // Uses the original adapter positions, because the header rows are part of the
        // RecyclerView's numbering.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Keeps the items whose keywords or texts contain the search text, ignoring case.
     */
    @Override
    public Filter getFilter() {
        // Copying when getFilter is called lets the filtering, which Filter runs on a worker
        // thread, walk a list that removeAt and onRowMoved cannot change under it.
        final List<Item> snapshot = new ArrayList<>(allItems);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Item> filtered = new ArrayList<>();
                // The query is lowercased with the same default locale as getSearchText, so case
                // never blocks a match. A null or empty query keeps every item.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (Item item : snapshot) {
                    // A plain substring test: "lift" matches an item with the keyword "Chairlift".
                    if (query.isEmpty() || getSearchText(item).contains(query))
                        filtered.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The hits are taken in allItems' current order rather than the snapshot's. An
                // item removed since the snapshot is left out, and a reorder made meanwhile is
                // kept.
                List<Item> filtered = (List<Item>) results.values;
                List<Item> kept = new ArrayList<>();
                for (Item item : allItems) {
                    if (filtered.contains(item))
                        kept.add(item);
                }
                // items becomes a new list, no longer the same as allItems, even when every item
                // matched.
                items = kept;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Joins the keywords, an ItemMultiline's lines and an ItemText's main text. The newline
     * between texts keeps a query without newlines from matching across two of them.
     */
    private static String getSearchText(Item item) {
        StringBuilder builder = new StringBuilder();
        if (item.getKeywords() != null) {
            for (String keyword : item.getKeywords())
                builder.append(keyword).append('\n');
        }
        List<Label> labels = new ArrayList<>();
        if (item instanceof ItemMultiline && ((ItemMultiline) item).getLines() != null)
            labels.addAll(((ItemMultiline) item).getLines());
        if (item instanceof ItemText)
            labels.add(((ItemText) item).getTextMain());
        for (Label label : labels) {
            if (label != null && label.getText() != null)
                builder.append(label.getText()).append('\n');
        }
        // Lowercased with the same locale as the query in performFiltering.
        return builder.toString().toLowerCase(Locale.getDefault());
    }

    /**
     * binding is null for empty rows and plainly inflated rows. onBindViewHolder uses that null to
     * choose its path.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ViewHolder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
