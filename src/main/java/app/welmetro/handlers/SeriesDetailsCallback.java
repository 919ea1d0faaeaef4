/*
 * Serves a DetailsSeriesActivity as three callbacks: refresh reloads its data, an ad result starts
 * episode playback, and a permission request result shows a toast.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.gecko.player.R;

import java.util.ArrayList;

import config.AppConfig;
import common.ActionListener;
import listeners.AdResultHandler;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;

public final class SeriesDetailsCallback implements ActivityResultCallback, AdResultHandler, ActionListener {
    public final DetailsSeriesActivity activity;

    public SeriesDetailsCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadData();
    }

    @Override
    public void onAdResult(int i10) {
        DetailsSeriesActivity activity = this.activity;
        // With no episodes, nothing is copied or started, and AppConfig.episodePosition keeps its
        // old value.
        if (activity.episodeList.isEmpty()) {
            return;
        }
        AppConfig.episodePosition = i10;
        // AppConfig.episodeList is static and shared across screens, so clearing it before addAll
        // keeps episodes from an earlier screen out of it. The index i10 is stored beside it in
        // AppConfig.episodePosition.
        ArrayList list = AppConfig.episodeList;
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(activity.episodeList);
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean result = (Boolean) obj;
        // A null result counts as denied, since Boolean.TRUE.equals(null) is false.
        boolean granted = Boolean.TRUE.equals(result);
        Toast.makeText(activity, granted ? "Permission granted"
                        : activity.getResources().getString(R.string.err_cannot_use_features),
                Toast.LENGTH_SHORT).show();
    }
}
