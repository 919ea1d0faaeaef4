package task;

import callback.CategoryResultListener;

import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import model.LiveChannel;
import model.Movie;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the stored movies (search page "Movie"/"MoviePlaylist") or live channels (any other
 * page) by name, ignoring case; playlist picks the loaded playlist instead of the panel's lists.
 * The listener hears onStart, then the matches and "1", or "0" when the data cannot be read.
 */
public final class StreamSearchTask extends AsyncTaskExecutor {

    public final SearchActivity activity;
    public final boolean playlist;
    public final String query;
    public final CategoryResultListener listener;
    public final ArrayList<Object> items = new ArrayList<>();

    public StreamSearchTask(SearchActivity activity, boolean playlist, String query, CategoryResultListener listener) {
        super(0);
        this.activity = activity;
        this.playlist = playlist;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        String text = query.toLowerCase(Locale.ROOT);
        try {
            DataLoader dataLoader = new DataLoader(activity, 0);
            if (activity.page.startsWith("Movie")) {
                for (Movie movie : playlist ? dataLoader.loadAll() : dataLoader.getMovieList()) {
                    if (movie.title.toLowerCase(Locale.ROOT).contains(text)) {
                        items.add(movie);
                    }
                }
            } else {
                for (LiveChannel channel : playlist ? dataLoader.loadPlaylist() : dataLoader.getAllLiveChannels()) {
                    if (channel.name.toLowerCase(Locale.ROOT).contains(text)) {
                        items.add(channel);
                    }
                }
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        listener.onResultLoaded(items, (String) result);
    }
}
