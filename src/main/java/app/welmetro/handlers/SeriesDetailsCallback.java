package app.welmetro.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.gecko.player.R;

import java.util.ArrayList;

import app.config.AppConfig;
import app.helpers.ActionListener;
import app.listeners.AdResultHandler;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;

public final class SeriesDetailsCallback implements g.b_2, AdResultHandler, ActionListener {
    public final DetailsSeriesActivity activity;

    public SeriesDetailsCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadData();
    }

    @Override
    public void onEpisodeSelected(int i10) {
        DetailsSeriesActivity activity = this.activity;
        // With no episodes the player would get an empty list, so the tap is ignored.
        if (activity.episodeList.isEmpty()) {
            return;
        }
        AppConfig.playPosition = i10;
        // The shared play list is refilled with the episodes and playPosition indexes into it, so
        // i10 must be a valid index in episodeList.
        ArrayList list = AppConfig.playList;
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(activity.episodeList);
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        activity.startActivity(intent);
    }

    @Override
    public void f(Object obj) {
        Boolean result = (Boolean) obj;
        // A null or false result both count as denied.
        boolean granted = Boolean.TRUE.equals(result);
        Toast.makeText(activity, granted ? "Permission granted"
                        : activity.getResources().getString(R.string.err_cannot_use_features),
                Toast.LENGTH_SHORT).show();
    }
}
