/*
 * Drives the search screen's result list through the CategoryResultListener calls. onStart shows
 * the progress bar and hides the list and the empty view. onResultLoaded then sets an adapter
 * matching the kind, or reports no data. A tap either hands the whole result list to the live
 * player through AppConfig, or opens series details with the series id, name, rating and cover as
 * extras.
 */
package common;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import java.util.ArrayList;

import app.ui.list.LiveAdapter;
import app.ui.list.MovieListAdapter;

import callback.CategoryResultListener;

import config.AppConfig;

import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.SearchActivity;

import model.LiveChannel;
import model.Series;

/**
 * Shows the results of a search screen: kind 1 live channels (a tap plays the channel among the
 * results), kind 0 series (a tap opens the series).
 */
public class SearchCallback implements CategoryResultListener {

    public final SearchActivity activity;
    public final int kind;

    public SearchCallback(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.emptyContainer.setVisibility(View.GONE);
        activity.resultsRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onResultLoaded(ArrayList items, String result) {
        // The result can arrive after the screen starts closing; its views are not touched then.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // Only the result "1" with at least one item fills the list. Any other string, or an empty
        // list, ends in the toast and the empty state.
        if (!"1".equals(result) || items.isEmpty()) {
            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
            activity.showEmptyState(true);
            return;
        }
        if (kind == 1) {
            activity.resultsRecycler.setAdapter(new LiveAdapter(activity, (ArrayList<LiveChannel>) items,
                    position -> playLive(items, position)));
        } else {
            activity.resultsRecycler.setAdapter(new MovieListAdapter(activity, items,
                    index -> openSeries((Series) items.get(index))));
        }
        activity.showEmptyState(false);
    }

    private void playLive(ArrayList items, int position) {
        // The live player reads its list and start index from AppConfig, so both are set before
        // starting it. Clearing first drops a list left there by an earlier screen.
        AppConfig.playPosition = position;
        AppConfig.liveChannels.clear();
        AppConfig.liveChannels.addAll(items);
        activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
    }

    private void openSeries(Series series) {
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", series.seriesId);
        intent.putExtra("series_name", series.title);
        intent.putExtra("series_rating", series.rating);
        intent.putExtra("series_cover", series.cover);
        activity.startActivity(intent);
    }
}
