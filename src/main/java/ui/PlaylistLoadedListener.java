/*
 * Turns CategoryLoadTask results into state on MovieActivity. onStart shows a spinner and
 * onResultLoaded hides it. Kind 1 passes the movie page to MovieActivity.onMoviesLoaded; kind 0
 * rebuilds activity.items and the category adapter, whose picks reach SportsHolder kind 5.
 */
package ui;

import android.view.View;

import app.ui.list.CategoryAdapter;

import callback.CategoryResultListener;

import com.gecko.player.R;

import java.util.ArrayList;

import lantevik.welmetro.activity.MovieActivity;

import model.Category;

/**
 * Results for the movie screen: kind 0 its categories (online lists get the favourite, recent and
 * recently added entries first, then the first loaded category is chosen), kind 1 a page of
 * playlist movies.
 */
public final class PlaylistLoadedListener implements ItemsResultListener, CategoryResultListener {

    public final MovieActivity activity;
    public final int kind;

    public PlaylistLoadedListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        // Later movie pages keep the current grid visible; the full loading view appears only
        // while no movies are shown.
        if (kind == 0) {
            activity.categoryProgressBar.setVisibility(View.VISIBLE);
        } else if (activity.movies.isEmpty()) {
            activity.showLoading();
        }
    }

    @Override
    public final void onResultLoaded(ArrayList items, String result) {
        // A result that arrives after the screen has begun finishing is ignored, so no views of a
        // closing screen are touched.
        if (activity.isFinishing()) {
            return;
        }
        if (kind != 0) {
            activity.progressBar.setVisibility(View.GONE);
            MovieActivity.onMoviesLoaded(activity, result, items);
            return;
        }
        activity.categoryProgressBar.setVisibility(View.GONE);
        // Success means result "1" and at least one category; otherwise both spinners hide and the
        // empty state shows.
        if (!"1".equals(result) || items.isEmpty()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.updateEmptyState();
            return;
        }
        activity.items.clear();
        if (!activity.pageType.equals("playlist")) {
            activity.items.add(new Category("01", activity.getString(R.string.favourite)));
            activity.items.add(new Category("02", activity.getString(R.string.recently)));
            activity.items.add(new Category("03", activity.getString(R.string.recently_add)));
        }
        // first is 3 for online lists (after the three fixed entries) and 0 for playlists.
        // Selecting it always opens the first loaded category, never a fixed entry.
        int first = activity.items.size();
        activity.items.addAll(items);
        // SportsHolder kind 5 reselects only when the picked position differs from
        // selectedPosition.
        activity.categoryAdapter = new CategoryAdapter(activity, activity.items, new SportsHolder(activity, 5));
        activity.categoryRecyclerView.setAdapter(activity.categoryAdapter);
        activity.selectCategory(first);
    }
}
