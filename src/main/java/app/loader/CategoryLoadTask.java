/*
 * Loads one batch of content for a screen and reports it to a listener. The constructor that is
 * used sets type, which picks the mode. Mode 0 fetches a category list whose kind is chosen by
 * page. Mode 1 filters playlist channels by a category id, and mode 2 does the same over all
 * movies. onPreExecute calls onStart on the listener, doInBackground fills the shared items list
 * and returns "1" or "0", and onPostExecute hands items and that string to the same listener.
 * Exceptions are caught inside doInBackground and turned into "0" rather than thrown.
 */
package app.loader;

import android.content.Context;

import collector.CategoryCollector;

import app.welmetro.handlers.BaseLayoutActivity;
import ui.ItemsResultListener;

import java.util.ArrayList;
import java.util.Collections;

import callback.CategoryResultListener;
import callback.ListResultListener;

import model.Category;
import model.LiveChannel;
import model.Movie;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.UrlValidator;

import common.AsyncTaskExecutor;

public final class CategoryLoadTask extends AsyncTaskExecutor {

    /**
     * In mode 0 this holds the CategoryResultListener; in modes 1 and 2 it holds the category id
     * string that each item's categoryId is compared against.
     */
    public final Object filter;
    /**
     * Mode 0 reads this as a content selector (1 live, 2 movie, 3 series, 4 or 5 collector); modes
     * 1 and 2 read it as a 1-based page number of 35 items.
     */
    public final int page;
    public final UrlValidator dataSource;
    /**
     * Never cleared; doInBackground appends to it and onPostExecute passes this same list to the
     * listener.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final int type;
    /**
     * Mode 0 stores a DatabaseHelper here for reading saved filter lists; modes 1 and 2 store the
     * listener.
     */
    public final Object target;

    /**
     * Mode 0 constructor; the listener goes into filter, not target, and target gets a
     * DatabaseHelper.
     */
    public CategoryLoadTask(Context context, int page, CategoryResultListener listener) {
        super(0);
        this.type = 0;
        this.filter = listener;
        this.page = page;
        this.dataSource = new UrlValidator(context, 0);
        this.target = new DatabaseHelper(context);
    }

    /**
     * Mode 2: movies of one category, reported through an ItemsResultListener.
     */
    public CategoryLoadTask(MovieActivity activity, int page, String categoryId, ItemsResultListener listener) {
        super(0);
        this.type = 2;
        this.target = listener;
        this.filter = categoryId;
        this.page = page;
        this.dataSource = new UrlValidator(activity, 0);
    }

    /**
     * Mode 1: live channels of one category, reported through a ListResultListener.
     */
    public CategoryLoadTask(BaseLayoutActivity activity, int page, String categoryId, ListResultListener listener) {
        super(0);
        this.type = 1;
        this.target = listener;
        this.filter = categoryId;
        this.page = page;
        this.dataSource = new UrlValidator(activity, 0);
    }

    @Override
    public final void onPreExecute() {
        // The listener sits in filter for mode 0 and in target otherwise, matching the
        // constructors; default covers mode 1.
        switch (type) {
            case 0:
                ((CategoryResultListener) filter).onStart();
                break;
            case 2:
                ((ItemsResultListener) target).onStart();
                break;
            default:
                ((ListResultListener) target).onStart();
                break;
        }
    }

    @Override
    public final String doInBackground() {
        switch (type) {
            case 0:
                // Starts as success; only a caught exception flips it to "0", so an empty category
                // list still reports "1".
                String htmlPage = "1";

                // Pages 1 to 3 each pass their own JSON key and saved filter list name, and
                // reverse the result only when it is non-empty and the data source's reverse flag
                // is set.
                if (page == 1) { // Live
                    DatabaseHelper database = (DatabaseHelper) target;
                    try {
                        items.addAll(dataSource
                                .loadCategories("json_live_cat",
                                        database.getFilterList("filter_live"))
                        );
                        if (!items.isEmpty() && dataSource.isReverseOrder()) {
                            Collections.reverse(items);
                        }

                    } catch (Exception e) {
                        htmlPage = "0";
                    }

                } else if (page == 2) { // Movie
                    DatabaseHelper database = (DatabaseHelper) target;
                    try {
                        items.addAll(dataSource
                                .loadCategories("json_movie_cat",
                                        database.getFilterList("filter_movie"))
                        );
                        if (!items.isEmpty() && dataSource.isReverseOrder()) {
                            Collections.reverse(items);
                        }
                    } catch (Exception e) {
                        htmlPage = "0";
                    }

                } else if (page == 3) { // Web series
                    DatabaseHelper database = (DatabaseHelper) target;
                    try {
                        items.addAll(dataSource
                                .loadCategories("json_series_cat",
                                        database.getFilterList("filter_series"))
                        );
                        if (!items.isEmpty() && dataSource.isReverseOrder()) {
                            Collections.reverse(items);
                        }
                    } catch (Exception e) {
                        htmlPage = "0";
                    }

                } else if (page == 4 || page == 5) {
                    try {
                        // The collector is given page, so pages 4 and 5 can gather different
                        // categories; an exception while visiting is swallowed and whatever
                        // categoriesList holds at that point is kept.
                        ArrayList<Category> categoriesList = new ArrayList<>();
                        try {
                            dataSource.visitCategories(new CategoryCollector(page, categoriesList, dataSource));
                        } catch (Exception e) {
                        }

                        ArrayList<Category> categoryList = new ArrayList<>(categoriesList);
                        // Each id is the category's index in the collected list, not a source id,
                        // and names already in items are skipped; for names A, B, A the result is
                        // Category("0","A") and Category("1","B"), with index 2 unused.
                        for (int i = 0; i < categoryList.size(); i++) {
                            String cat_id = String.valueOf(i);
                            String cat_name = categoryList.get(i).name;
                            boolean add = true;
                            for (Object object : items) {
                                String text = ((Category) object).name;
                                if (text.equals(cat_name)) {
                                    add = false;
                                    break;
                                }
                            }
                            if (add) {
                                items.add(new Category(cat_id, cat_name));
                            }
                        }
                        if (!items.isEmpty() && dataSource.isReverseOrder()) {
                            Collections.reverse(items);
                        }
                    } catch (Exception e) {
                        htmlPage = "0";
                    }
                } else {
                    // Any other page value reports "0" with an empty list.
                    return "0";
                }

                return htmlPage;

            case 1:
                try {
                    // Loads the whole playlist and filters it in memory on each run, matching
                    // categoryId without regard to case.
                    ArrayList<LiveChannel> streamsList = new ArrayList<>(dataSource.loadPlaylist());
                    if (!streamsList.isEmpty()) {
                        // Filter streams based on cat_id
                        ArrayList<LiveChannel> filteredStreams = new ArrayList<>();
                        for (LiveChannel stream : streamsList) {
                            if (stream.categoryId.equalsIgnoreCase((String) filter)) {
                                filteredStreams.add(stream);
                            }
                        }

                        // Check order
                        if (Boolean.TRUE.equals(dataSource.setting("live_order"))) {
                            Collections.reverse(filteredStreams);
                        }

                        // Paginate the filtered streams
                        int startIndex = (page - 1) * 35;
                        int endIndex = Math.min(startIndex + 35, filteredStreams.size());

                        for (int i = startIndex; i < endIndex; i++) {
                            items.add(filteredStreams.get(i));
                        }

                        return "1";
                    }
                } catch (Exception e) {
                }
                // Reached on an empty playlist or any exception.
                return "0";
            default:
                try {
                    // Same filter, optional reverse and 35-item paging as mode 1, but over the
                    // full movie list and the movie_order setting.
                    ArrayList<Movie> moviesList = new ArrayList<>(dataSource.loadAll());
                    if (!moviesList.isEmpty()) {
                        // Filter movies based on cat_id
                        ArrayList<Movie> filteredMovies = new ArrayList<>();
                        for (Movie stream : moviesList) {
                            if (stream.categoryId.equalsIgnoreCase((String) filter)) {
                                filteredMovies.add(stream);
                            }
                        }

                        // Check order
                        if (Boolean.TRUE.equals(dataSource.setting("movie_order"))) {
                            Collections.reverse(filteredMovies);
                        }

                        // Paginate the filtered movies
                        int startIndex = (page - 1) * 35;
                        int endIndex = Math.min(startIndex + 35, filteredMovies.size());

                        for (int i = startIndex; i < endIndex; i++) {
                            items.add(filteredMovies.get(i));
                        }

                        return "1";
                    }
                } catch (Exception e) {
                }
                return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (type) {
            case 0:
                ((CategoryResultListener) filter).onResultLoaded(items, (String) result);
                break;
            case 2:
                ((ItemsResultListener) target).onResultLoaded(items, (String) result);
                break;
            default:
                ((ListResultListener) target).onResultLoaded(items, (String) result);
                break;
        }
    }
}
