package app.welmetro.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.ui.list.IndexSelectListener;
import app.ui.list.IndexSelectionListener;
import common.ActionListener;
import common.DelayedActionRunner;
import common.PasswordController;
import listeners.AdResultHandler;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SeriesActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * One object serves several callbacks. Mode matters only in onPositionChanged: 1 routes to the ad
 * manager, any other value to the category list.
 */
public final class SeriesListener
        implements ActivityResultCallback, IndexSelectionListener, IndexSelectListener, PasswordController, AdResultHandler, ActionListener {

    public final SeriesActivity activity;
    public final int mode;
    public SeriesListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int index) {
        switch (this.mode) {
            default:
                // Picking the already selected category does nothing; unlock loads the chosen one.
                if (activity.selectedCategory != index) {
                    activity.selectCategory(index);
                }
                break;
            case 1:
                activity.adManager.showInterstitial(index);
                break;
        }
    }

    @Override
    public void unlock() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunner(activity, 1), 0);
    }

    @Override
    public void onAdResult(int index) {
        // index must be valid in itemList; an out-of-range index throws before any extra is set.
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", activity.itemList.get(index).seriesId);
        intent.putExtra("series_name", activity.itemList.get(index).title);
        intent.putExtra("series_rating", activity.itemList.get(index).rating);
        intent.putExtra("series_cover", activity.itemList.get(index).cover);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        activity.loadSeries();
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Only an OK result that carries data recreates the screen; cancels and data-less results
        // are ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }
}
