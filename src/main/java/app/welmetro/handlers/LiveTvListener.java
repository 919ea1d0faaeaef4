/*
 * Passes callbacks from LiveTvActivity's lists, password prompt, ads and launched activities back
 * into that activity. Only onPositionChanged reads kind; the other callbacks do the same thing for
 * every kind. An ad result records the position in AppConfig.playPosition and copies the
 * activity's streams into the shared AppConfig.liveChannels, then opens the live player.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.ui.list.IndexSelectListener;
import app.ui.list.PositionListener;
import config.AppConfig;
import common.ActionListener;
import common.PasswordController;
import listeners.AdResultHandler;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import ui.LiveTvRunnable;

public final class LiveTvListener implements PositionListener, IndexSelectListener, PasswordController, ActivityResultCallback,
        AdResultHandler, ActionListener {

    public final LiveTvActivity activity;
    /**
     * Read only by onPositionChanged.
     */
    public final int kind;

    public LiveTvListener(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        switch (kind) {
            // Kind 0 hands the position to the filter helper's showInterstitial; any other kind
            // treats it as a category pick.
            case 0 -> activity.filterHelper.showInterstitial(position);
            default -> {
                // Picking the current category again does nothing. unlock loads the chosen one.
                if (activity.selectedCategoryIndex != position) {
                    activity.selectCategory(position);
                }
            }
        }
    }

    @Override
    public void unlock() {
        // Posting with zero delay to the main looper runs LiveTvRunnable on a later turn of the
        // main thread rather than inside this callback.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(activity, 1), 0L);
    }

    @Override
    public void onAdResult(int position) {
        AppConfig.playPosition = position;
        ArrayList channelCache = AppConfig.liveChannels;
        // The static list is emptied first, so after addAll it holds exactly the activity's
        // current streams.
        if (!channelCache.isEmpty()) {
            channelCache.clear();
        }
        channelCache.addAll(activity.streams);
        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
        intent.putExtra("pageType", activity.pageType);
        intent.putExtra("cat_id", activity.selectedCategoryId);
        intent.putExtra("isPage", activity.categoryType);
        intent.putExtra("enable_live_paging", true);
        // The extras carry the page type, the selected category id, the category type and a paging
        // flag of true.
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        activity.loadStreams();
    }

    @Override
    public void onActivityResult(Object o) {
        // The cast throws ClassCastException for any object that is not an ActivityResult.
        ActivityResult activityResult = (ActivityResult) o;
        // Only RESULT_OK with non-null data recreates the activity. Any other result is ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }

}
