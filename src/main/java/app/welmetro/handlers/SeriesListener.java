package app.welmetro.handlers;

import android.app.Activity;
import android.content.Intent;

import app.ui.list.IndexSelectListener;
import app.ui.list.IndexSelectionListener;
import common.ActionListener;
import common.PasswordController;
import listeners.AdResultHandler;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SeriesActivity;
import result.ActivityResult;
import result.ResultCallback;

/**
 * One object serves several callbacks. Mode matters only in onIndexChanged: 1 routes to the filter
 * dialog, any other value to the category list.
 */
public final class SeriesListener
        implements ResultCallback, IndexSelectionListener, IndexSelectListener, PasswordController, AdResultHandler, ActionListener {

    public final SeriesActivity activity;
    public final int mode;
    public SeriesListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        switch (this.mode) {
            default:
                // Picking the already selected category does nothing; onReload is the path that
                // reselects it.
                if (activity.selectedCategory != index) {
                    activity.selectCategory(index);
                }
                break;
            case 1:
                activity.filterDialog.select(index);
                break;
        }
    }

    @Override
    public void onReload() {
        activity.selectCategory(activity.selectedCategory);
    }

    @Override
    public void onItemClick(int index) {
        // index must be valid in seriesList; an out-of-range index throws before any extra is set.
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", activity.seriesList.get(index).seriesId);
        intent.putExtra("series_name", activity.seriesList.get(index).name);
        intent.putExtra("series_rating", activity.seriesList.get(index).rating);
        intent.putExtra("series_cover", activity.seriesList.get(index).cover);
        activity.startActivity(intent);
    }

    @Override
    public void onLoad() {
        activity.loadSeries();
    }

    @Override
    public void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Only an OK result that carries data recreates the screen; cancels and data-less results
        // are ignored.
        if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
            activity.recreate();
        }
    }
}
