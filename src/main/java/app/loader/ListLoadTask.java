/*
 * Loads a list of live channels, movies or series for one screen and reports it through a
 * listener. The constructor picks the content kind in type (0 live, 1 movie, 2 series). Within
 * each kind, mode selects favourites (1), recents (2), a top-50 list (3), a merged
 * recent-plus-favourite list for movies and series (4), or otherwise one 35-item page of the
 * category in categoryId. onPreExecute calls onStart, doInBackground fills the shared items list
 * and returns "1" or "0", and onPostExecute passes items and that string to the same listener.
 * Favourites and recents come from the DatabaseHelper in settings and everything else from
 * dataSource, with the *_order settings deciding reversal.
 */
package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.handler.CallbackHandler;

import callback.ListResultListener;

import model.LiveChannel;
import model.Movie;
import model.Series;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.FilterCollector;
import lantevik.welmetro.utils.helper.ItemCollector;
import lantevik.welmetro.utils.helper.UrlValidator;

import sorting.SortComparator;

import common.AsyncTaskExecutor;

public final class ListLoadTask extends AsyncTaskExecutor {

    /**
     * 1 favourites, 2 recents, 3 top list, 4 merged recent-plus-favourite (movies and series
     * only); any other value loads the category page.
     */
    public final int mode;
    public final String categoryId;
    /**
     * 1-based; page n covers indices (n-1)*35 up to n*35-1 of the ordered category list.
     */
    public final int page;
    public final UrlValidator dataSource;
    public final DatabaseHelper settings;
    /**
     * Never cleared; doInBackground appends to it and onPostExecute hands this same list to the
     * listener.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final int type;
    /**
     * Holds a ListResultListener for live and a CallbackHandler for movies and series.
     */
    public final Object target;

    /**
     * Each constructor builds its own dataSource and settings from the context or activity it
     * receives.
     */
    public ListLoadTask(Context context, int page, String categoryId, int mode, ListResultListener listener) {
        super(0);
        this.type = 0;
        this.target = listener;
        this.mode = mode;
        this.categoryId = categoryId;
        this.page = page;
        this.dataSource = new UrlValidator(context, 0);
        this.settings = new DatabaseHelper(context);
    }

    public ListLoadTask(MovieActivity activity, int page, String categoryId, int mode, CallbackHandler callbackHandler) {
        super(0);
        this.type = 1;
        this.target = callbackHandler;
        this.mode = mode;
        this.categoryId = categoryId;
        this.page = page;
        this.dataSource = new UrlValidator(activity, 0);
        this.settings = new DatabaseHelper(activity);
    }

    public ListLoadTask(SeriesActivity activity, int page, String categoryId, int mode, CallbackHandler callbackHandler) {
        super(0);
        this.type = 2;
        this.target = callbackHandler;
        this.mode = mode;
        this.categoryId = categoryId;
        this.page = page;
        this.dataSource = new UrlValidator(activity, 0);
        this.settings = new DatabaseHelper(activity);
    }

    @Override
    public final void onPreExecute() {
        // Both movie and series share the CallbackHandler call, so case 2 and default do the same
        // thing.
        switch (type) {
            case 0:
                ((ListResultListener) target).onStart();
                break;
            case 2:
                ((CallbackHandler) target).onStart();
                break;
            default:
                ((CallbackHandler) target).onStart();
                break;
        }
    }

    @Override
    public final String doInBackground() {
        switch (type) {
            case 0:
                // Live results default to success; only an empty top list, an empty category or a
                // caught exception reports "0".
                String htmlPage = "1";
                try {
                    // The live_order setting is handed to the stored-list load, and no reverse is
                    // applied here.
                    if (mode == 1) { // Favorite
                        items.addAll(settings
                                .loadLiveStreams("fav_live",
                                        dataSource.setting("live_order"))
                        );
                    } else if (mode == 2) { // Recent
                        items.addAll(settings
                                .loadLiveStreams("recent_live",
                                        dataSource.setting("live_order"))
                        );
                    } else if (mode == 3) { // TopLive
                        ArrayList<LiveChannel> allChannels = new ArrayList<>();
                        try {
                            // Collects channels through an ItemCollector; a failure while visiting
                            // is ignored and whatever allChannels holds is used, and only a fully
                            // empty result reports "0".
                            dataSource.visitStreams(new ItemCollector(6, allChannels));
                        } catch (Exception e) {
                        }
                        ArrayList<LiveChannel> liveArrayList = new ArrayList<>(allChannels);
                        if (!liveArrayList.isEmpty()) {
                            addTopLiveStreams(liveArrayList);
                        } else {
                            htmlPage = "0";
                        }
                    } else {
                        // Get list by category id
                        ArrayList<LiveChannel> liveArrayList = new ArrayList<>(dataSource
                                .loadLiveStreams(categoryId));
                        // An empty category returns "0" at once, before ordering or paging.
                        if (liveArrayList.isEmpty()) {
                            return "0";
                        }

                        // Check order
                        if (Boolean.TRUE.equals(dataSource.setting("live_order"))) {
                            Collections.reverse(liveArrayList);
                        }

                        if (!liveArrayList.isEmpty()) {
                            // Paginate the streams
                            int startIndex = (page - 1) * 35;
                            // With 80 channels, page 3 starts at 70 and ends at min(105, 80) = 80,
                            // giving 10 items; a page past the end adds nothing yet still reports
                            // "1".
                            int endIndex = Math.min(startIndex + 35, liveArrayList.size());
                            for (int i = startIndex; i < endIndex; i++) {
                                items.add(liveArrayList.get(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    htmlPage = "0";
                }
                return htmlPage;
            case 1:
                try {
                    // Favourite and recent movie lists report "1" even when empty.
                    if (mode == 1) { // Favorite
                        items.addAll(settings
                                .loadMovieStreams("fav_movie",
                                        dataSource.setting("movie_order"))
                        );
                        return "1";
                    }

                    if (mode == 2) { // Recent
                        items.addAll(settings
                                .loadMovieStreams("recent_movie",
                                        dataSource.setting("movie_order"))
                        );
                        return "1";
                    }

                    if (mode == 3) { // Top Movie
                        ArrayList<Movie> movieArrayList = new ArrayList<>(dataSource.getMovieList());
                        if (!movieArrayList.isEmpty()) {
                            // Sorting with SortComparator(4) and then reversing puts the list in
                            // descending comparator order before the first 50 are taken.
                            Collections.sort(movieArrayList, new SortComparator(4));
                            Collections.reverse(movieArrayList);

                            int count = 50;
                            for (int i = 0; i < Math.min(count, movieArrayList.size()); i++) {
                                items.add(movieArrayList.get(i));
                            }

                            // Check order
                            if (Boolean.TRUE.equals(dataSource.setting("movie_order"))) {
                                // This reversal runs after the cut to 50, so movie_order flips the
                                // display order of the same movies rather than choosing different
                                // ones.
                                Collections.reverse(items);
                            }
                            return "1";
                        }
                        return "0";
                    }

                    if (mode == 4) { // Recent and Favorite
                        // Mode 4 reports "0" only when the merged list is empty.
                        items.addAll(getRecentAndFavoriteMovies());
                        if (!items.isEmpty()) {
                            return "1";
                        }
                        return "0";
                    }


                    // Get list by category id
                    ArrayList<Movie> moviesList = new ArrayList<>();
                    // A null or empty category id skips the lookup, leaving the list empty so the
                    // method returns "0".
                    if (categoryId != null && !categoryId.isEmpty()) {
                        try {
                            // Exceptions from visitMovies are swallowed, keeping whatever
                            // moviesList holds at that point.
                            dataSource.visitMovies(new FilterCollector(0, categoryId, moviesList));
                        } catch (Exception e) {
                        }
                    }

                    ArrayList<Movie> movieArrayList = new ArrayList<>(moviesList);
                    if (!movieArrayList.isEmpty()) {
                        // Check order
                        if (Boolean.TRUE.equals(dataSource.setting("movie_order"))) {
                            Collections.reverse(movieArrayList);
                        }
                        // Paginate the movies
                        int startIndex = (page - 1) * 35;
                        // Movie paging uses a loop, so a page past the end yields an empty list
                        // with "1".
                        int endIndex = Math.min(startIndex + 35, movieArrayList.size());
                        for (int i = startIndex; i < endIndex; i++) {
                            items.add(movieArrayList.get(i));
                        }
                        return "1";
                    }
                } catch (Exception e) {
                }
                // Reached when the category is empty or any step above throws.
                return "0";
            default:
                try {
                    if (mode == 1) { // Favorite
                        items.addAll(settings
                                .loadSeriesStreams("fav_series",
                                        dataSource.setting("series_order"))
                        );
                        // As with movies, stored favourite and recent series lists report "1" even
                        // when empty.
                        return "1";
                    }

                    if (mode == 2) { //  Recent
                        items.addAll(settings
                                .loadSeriesStreams("recent_series",
                                        dataSource.setting("series_order"))
                        );
                        return "1";
                    }

                    if (mode == 3) { // Top Series
                        ArrayList<Series> seriesArrayList = new ArrayList<>(dataSource.getSeriesList());
                        if (!seriesArrayList.isEmpty()) {
                            // SortComparator(6) then reverse gives descending order; subList
                            // selects at most the first 50, and addAll copies them into items.
                            Collections.sort(seriesArrayList, new SortComparator(6));
                            Collections.reverse(seriesArrayList);

                            int count = 50;
                            items.addAll(seriesArrayList.subList(0, Math.min(count, seriesArrayList.size())));

                            // Check order
                            if (Boolean.TRUE.equals(dataSource.setting("series_order")) && !items.isEmpty()) {
                                // Reverses only the selected series, as with top movies.
                                Collections.reverse(items);
                            }

                            return "1";
                        }
                        return "0";
                    }

                    if (mode == 4) { // Recent and favorite
                        items.addAll(getRecentAndFavoriteSeries());
                        if (!items.isEmpty()) {
                            return "1";
                        }
                        return "0";
                    }

                    // Get list by category id
                    ArrayList<Series> seriesArrayList = new ArrayList<>();
                    if (categoryId != null && !categoryId.isEmpty()) {
                        try {
                            // Passes 2 instead of 0 to the FilterCollector and visits series;
                            // failures are swallowed as for movies.
                            dataSource.visitSeries(new FilterCollector( 2, categoryId, seriesArrayList));
                        } catch (Exception e) {
                        }
                    }

                    ArrayList<Series> seriesList = new ArrayList<>(seriesArrayList);
                    if (seriesList.isEmpty()) {
                        return "0";
                    }

                    // Check order
                    if (Boolean.TRUE.equals(dataSource.setting("series_order"))) {
                        Collections.reverse(seriesList);
                    }
                    // Paginate the series
                    int startIndex = (page - 1) * 35;
                    int endIndex = Math.min(startIndex + 35, seriesList.size());
                    // Unlike the loop used for live and movies, subList throws when startIndex
                    // exceeds the size: with 40 series, page 3 (start 70) ends in the catch and
                    // reports "0", while page 2 (start 35) gives 5 items.
                    items.addAll(seriesList.subList(startIndex, endIndex));
                    return "1";
                } catch (Exception e) {
                }
                return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (type) {
            case 0:
                ((ListResultListener) target).onResultLoaded(items, (String) result);
                break;
            case 2:
                ((CallbackHandler) target).onResultLoaded(items, (String) result);
                break;
            default:
                ((CallbackHandler) target).onResultLoaded(items, (String) result);
                break;
        }
    }

    /**
     * Merges recents, then favourites, then all movies sorted by SortComparator(this, 5), keeping
     * the first copy of each streamId, and caps the result at 50; on an exception it returns what
     * was merged so far, possibly nothing.
     */
    public ArrayList<Movie> getRecentAndFavoriteMovies() {
        ArrayList<Movie> combinedMovies = new ArrayList<>();
        // Create a HashSet to track added Movie IDs
        HashSet<String> addedMovieIds = new HashSet<>();
        try {
            ArrayList<Movie> recentList = new ArrayList<>(settings
                    .loadMovieStreams("recent_movie",
                            dataSource.setting("movie_order")));
            ArrayList<Movie> favouriteList = new ArrayList<>(settings
                    .loadMovieStreams("fav_movie",
                            dataSource.setting("movie_order")));
            ArrayList<Movie> movieArrayList = new ArrayList<>(dataSource.getMovieList());
            // The comparator is given this task instance, unlike the top-list sorts.
            Collections.sort(movieArrayList, new SortComparator(this, 5));

            // Add Movie to combined list if unique
            addUniqueMovies(combinedMovies, addedMovieIds, recentList);
            addUniqueMovies(combinedMovies, addedMovieIds, favouriteList);
            addUniqueMovies(combinedMovies, addedMovieIds, movieArrayList);

            // Recents come first: with 30 recents, 10 further favourites and hundreds of movies,
            // none shared, the 50 kept are those 40 plus the first 10 of the sorted catalogue.
            if (combinedMovies.size() > 50) {
                return new ArrayList<>(combinedMovies.subList(0, 50));
            }
        } catch (Exception e) {
        }
        return combinedMovies;
    }

    /**
     * Same merge order and 50-item cap as the movie version, but duplicates are detected by
     * seriesId through addAllNew's linear scan instead of a set.
     */
    public ArrayList<Series> getRecentAndFavoriteSeries() {
        ArrayList<Series> combinedSeries = new ArrayList<>();
        try {
            ArrayList<Series> recentList = new ArrayList<>(settings
                    .loadSeriesStreams("recent_series",
                            dataSource.setting("series_order")));
            ArrayList<Series> favouriteList = new ArrayList<>(settings
                    .loadSeriesStreams("fav_series",
                            dataSource.setting("series_order")));

            ArrayList<Series> seriesArrayList = new ArrayList<>(dataSource.getSeriesList());
            ArrayList<Series> seriesList = new ArrayList<>(seriesArrayList);
            // Sorted with SortComparator(this, 7), so the catalogue part of the merge follows that
            // order.
            Collections.sort(seriesList, new SortComparator(this, 7));

            // Function to add Series to combined list if unique
            addAllNew(combinedSeries, recentList);
            addAllNew(combinedSeries, favouriteList);
            addAllNew(combinedSeries, seriesList);

            if (combinedSeries.size() > 50) {
                return new ArrayList<>(combinedSeries.subList(0, 50));
            }

        } catch (Exception e) {
        }
        return combinedSeries;
    }

    /**
     * Fills items with at most 50 channels from the list sorted by SortComparator(3) and reversed;
     * the list passed in is reordered in place.
     */
    public void addTopLiveStreams(ArrayList<LiveChannel> liveArrayList) {

        Collections.sort(liveArrayList, new SortComparator(3));
        Collections.reverse(liveArrayList);

        for (int i = 0; i < liveArrayList.size(); i++) {
            items.add(liveArrayList.get(i));
            // Breaking after index 49 caps the take at 50 items.
            if (i == 49) {
                break;
            }
        }

        // Check order
        if (Boolean.TRUE.equals(dataSource.setting("live_order")) && !items.isEmpty()) {
            // As with top movies, live_order only flips the order of the channels already chosen.
            Collections.reverse(items);
        }
    }

    /**
     * HashSet.add returns false for an id already seen, so the first occurrence wins across every
     * call sharing ids, including repeats within one input list.
     */
    public static void addUniqueMovies(ArrayList<Movie> list, HashSet<String> ids, ArrayList<Movie> movies) {
        for (Movie movie : movies) {
            if (ids.add(movie.streamId)) {
                list.add(movie);
            }
        }
    }

    /**
     * Checks each candidate against everything already in combinedSeries by seriesId, so cost
     * grows with the product of both sizes, and a repeat within the same input list is also
     * dropped.
     */
    public static void addAllNew(ArrayList<Series> combinedSeries, ArrayList<Series> serie) {
        for (Series a : serie) {
            boolean contains = false;
            for (Series b : combinedSeries) {
                if (b.seriesId.equals(a.seriesId)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                combinedSeries.add(a);
            }
        }
    }
}
