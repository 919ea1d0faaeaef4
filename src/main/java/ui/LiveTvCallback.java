/*
 * Turns CategoryLoadTask results into state on LiveTvActivity. onStart shows a spinner, and
 * onResultLoaded hides it. For kind 1 it passes the channel page to
 * LiveTvActivity.onStreamsLoaded; for kind 0 it rebuilds the activity's category list and adapter,
 * then selects one entry, which starts loading that category.
 */
package ui;

import android.view.View;

import app.ui.list.CategoryAdapter;
import app.welmetro.handlers.LiveTvListener;

import callback.CategoryResultListener;
import callback.ListResultListener;

import com.gecko.player.R;

import java.util.ArrayList;

import lantevik.welmetro.activity.LiveTvActivity;

import model.Category;

/**
 * Results for the live screen: kind 0 its categories (online lists get the favourite, recent and
 * recently added entries first; the category of the "cat_id" extra, else the first loaded one, is
 * chosen), kind 1 a page of playlist channels.
 */
public final class LiveTvCallback implements CategoryResultListener, ListResultListener {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvCallback(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        // Later channel pages keep the current list on screen; the full loading view appears only
        // while no channels are shown.
        if (kind == 0) {
            activity.categoryProgressBar.setVisibility(View.VISIBLE);
        } else if (activity.streams.isEmpty()) {
            activity.showLoading();
        }
    }

    @Override
    public final void onResultLoaded(ArrayList items, String result) {
        // A result that arrives after the screen has begun finishing is dropped, so no views of a
        // closing screen are touched.
        if (activity.isFinishing()) {
            return;
        }
        if (kind != 0) {
            activity.progressBar.setVisibility(View.GONE);
            // Clearing isLoading lets the paging footer (LiveTvClickListener kind 1) request the
            // next page again.
            activity.isLoading = false;
            LiveTvActivity.onStreamsLoaded(activity, result, items);
            return;
        }
        activity.categoryProgressBar.setVisibility(View.GONE);
        // Success means result "1" and at least one category; anything else, including an empty
        // list, hides both spinners and shows the empty state.
        if (!"1".equals(result) || items.isEmpty()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.updateEmptyState();
            return;
        }
        boolean playlist = activity.pageType.equals("playlist");
        activity.categories.clear();
        if (!playlist) {
            activity.categories.add(new Category("01", activity.getString(R.string.favourite)));
            activity.categories.add(new Category("02", activity.getString(R.string.recently)));
            activity.categories.add(new Category("03", activity.getString(R.string.recently_add)));
        }
        // first is 3 for online lists and 0 for playlists, the index of the first loaded category
        // and the fallback choice.
        int first = activity.categories.size();
        activity.categories.addAll(items);
        activity.categorySelector = new CategoryAdapter(activity, activity.categories, new LiveTvListener(activity, 1));
        activity.categoryList.setAdapter(activity.categorySelector);
        int index = first;
        for (int i = 0; i < activity.categories.size(); i++) {
            Category category = activity.categories.get(i);
            // Playlist groups match on name, online categories on id. Example: the id matches the
            // third loaded category, so index = 3 + 2 = 5; the id "02" would pick the recent entry
            // at 1.
            if (activity.selectedCategoryId.equals(playlist ? category.name : category.id)) {
                index = i;
                break;
            }
        }
        activity.selectCategory(index);
    }
}
