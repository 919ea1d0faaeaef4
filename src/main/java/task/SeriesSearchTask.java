/*
 * Filters, in the background, the series list that DataLoader reads, keeping each series whose
 * title contains the query as a substring; the matches go back to the listener once the search
 * completes.
 */
package task;

import callback.CategoryResultListener;

import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import model.Series;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the stored series by name, ignoring case. The listener hears onStart, then the matches
 * and "1", or "0" when the data cannot be read.
 */
public final class SeriesSearchTask extends AsyncTaskExecutor {

    public final SearchActivity activity;
    public final String query;
    public final CategoryResultListener listener;
    public final ArrayList<Object> items = new ArrayList<>();

    public SeriesSearchTask(SearchActivity activity, String query, CategoryResultListener listener) {
        super(0);
        this.activity = activity;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        // Both the query and the titles are lowercased with Locale.ROOT, so the match does not
        // depend on the device's language; an empty query matches every series.
        String text = query.toLowerCase(Locale.ROOT);
        try {
            for (Series series : new DataLoader(activity, 0).getSeriesList()) {
                if (series.title.toLowerCase(Locale.ROOT).contains(text)) {
                    items.add(series);
                }
            }
            return "1";
        } catch (Exception e) {
            // On any failure, a null title included, the result is "0". The items matched before
            // the failure stay in the list and still go to the listener.
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        listener.onResultLoaded(items, (String) result);
    }
}
