package app.welmetro.handlers;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import g.ActivityResult;
import g.ActivityResultCallback;
import app.ui.list.IndexSelectListener;
import app.ui.list.PositionListener;
import hk.AppConfig;
import ik.ActionListener;
import ik.PasswordController;
import lk.AdResultHandler;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LiveTvActivity;

/**
 * kind is read only in onPositionChanged. The other callbacks act the same for every kind.
 */
public final class LiveTvListener implements PositionListener, IndexSelectListener, PasswordController, ActivityResultCallback,
        AdResultHandler, ActionListener {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvListener(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        switch (kind) {
            // kind 0 forwards to the filter helper. Any other kind switches category.
            case 0 -> activity.filterHelper.select(position);
            default -> {
                // Picking the current category again does nothing. onRetry bypasses this check to
                // reload it.
                if (activity.selectedCategoryIndex != position) {
                    activity.selectCategory(position);
                }
            }
        }
    }

    @Override
    public void onRetry() {
        activity.selectCategory(activity.selectedCategoryIndex);
    }

    @Override
    public void onPlayLive(int position) {
        AppConfig.selectedIndex = position;
        ArrayList channelCache = AppConfig.channelCache;
        // The shared cache is replaced, not appended to, so afterwards it holds exactly this
        // activity's streams.
        if (!channelCache.isEmpty()) {
            channelCache.clear();
        }
        channelCache.addAll(activity.streams);
        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
        intent.putExtra("pageType", activity.pageType);
        intent.putExtra("cat_id", activity.selectedCategoryId);
        intent.putExtra("isPage", activity.categoryType);
        intent.putExtra("enable_live_paging", true);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        activity.loadStreams();
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult activityResult = (ActivityResult) o;
        // Only RESULT_OK with a non-null t recreates the activity. Any other result is ignored.
        if (activityResult.s == Activity.RESULT_OK && activityResult.t != null) {
            activity.recreate();
        }
    }

}
