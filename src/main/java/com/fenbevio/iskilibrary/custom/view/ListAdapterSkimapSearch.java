/*
 * Shows search hits for ski map keywords. The filter scans allItems for keywords containing the
 * lowercased query, and publishResults swaps the shown list and redraws every row. Each row's
 * binding gets its item and the shared click listener.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.databinding.ListItemSkimapSearchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fenbevio.iskiusa.R;

/**
 * The results of the ski map search: the keywords that contain the search text, ignoring case;
 * none while the text is empty. A tap goes to the SkimapSearchOnClickListener.
 */
public class ListAdapterSkimapSearch extends RecyclerView.Adapter<ListAdapterSkimapSearch.ViewHolder> implements Filterable {

    private final List<SkimapSearchItem> allItems;
    private final SkimapSearchOnClickListener onClickListener;
    /**
     * Starts empty, so no row shows until a filter first publishes results.
     */
    private List<SkimapSearchItem> items = new ArrayList<>();

    public ListAdapterSkimapSearch(List<SkimapSearchItem> items, SkimapSearchOnClickListener onClickListener) {
        // The given list is held as is and read on each filtering pass.
        this.allItems = items;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemSkimapSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_skimap_search, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        holder.binding.setOnClickListener(onClickListener);
        // Binding at once lets a recycled row show its new item right away.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<SkimapSearchItem> filtered = new ArrayList<>();
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                // A null or empty query gives no results. The main ListAdapter does the opposite
                // and keeps every item.
                if (!query.isEmpty()) {
                    for (SkimapSearchItem item : allItems) {
                        // Items without a keyword never match. Both sides are lowercased with the
                        // default locale, so "Lift" is found by "lif".
                        if (item.getKeyword() != null && item.getKeyword().toLowerCase(Locale.getDefault()).contains(query))
                            filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The results list replaces items as it is. Filter calls this on the UI thread, so
                // the adapter's list changes only there.
                items = (List<SkimapSearchItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemSkimapSearchBinding binding;

        ViewHolder(ListItemSkimapSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
