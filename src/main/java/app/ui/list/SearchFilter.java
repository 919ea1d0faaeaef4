/*
 * Implements Android's Filter for three adapters by casting the stored adapter according to mode.
 * performFiltering reads that adapter's full list and builds a list of matches, and publishResults
 * writes the result into the adapter's shown list and calls notifyDataSetChanged. Neither method
 * modifies the source list, so clearing the query restores it.
 */
package app.ui.list;

import android.widget.Filter;

import model.LiveChannel;

import model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters a list by name as the user types: mode 0 a CatchUpAdapter, 1 a CategoryAdapter, any
 * other value a ChannelAdapter. An empty query shows the full list again.
 */
public final class SearchFilter extends Filter {

    public final Object adapter;
    public final int mode;

    public SearchFilter(Object adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List source;
        switch (mode) {
            case 0 -> source = ((CatchUpAdapter) adapter).allItems;
            case 1 -> source = ((CategoryAdapter) adapter).originalItems;
            default -> source = ((ChannelAdapter) adapter).filtered;
        }
        FilterResults results = new FilterResults();
        // Trimming and lowercasing with Locale.ROOT make the match case-insensitive: "  BBC "
        // becomes "bbc", which matches a name such as "BBC One".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            // An empty query hands back the source list object itself, not a copy.
            results.values = source;
            results.count = source.size();
            return results;
        }
        ArrayList matches = new ArrayList();
        for (Object item : source) {
            String name = switch (mode) {
                case 0 -> ((Category) item).name;
                case 1 -> ((Category) item).name;
                default -> ((LiveChannel) item).name;
            };
            // Items with a null name never match a non-empty query.
            if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(item);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Android's Filter calls this on the main thread after filtering, so this is where the
        // adapter's list is swapped and the rows update.
        List list = (List) results.values;
        switch (mode) {
            case 0 -> {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) adapter;
                catchUpAdapter.items = list;
                catchUpAdapter.notifyDataSetChanged();
            }
            case 1 -> {
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                categoryAdapter.items = list;
                categoryAdapter.notifyDataSetChanged();
            }
            default -> {
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                channelAdapter.channels = list;
                channelAdapter.notifyDataSetChanged();
            }
        }
    }
}
