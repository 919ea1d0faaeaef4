/*
 * Click handler for PlaylistActivity that opens another screen or a dialog; mode, fixed at
 * construction, chooses the target.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SettingActivity;
import util.ActivityUtils;

public final class PlaylistClickListener implements View.OnClickListener {

    public final PlaylistActivity activity;
    public final int mode;

    public PlaylistClickListener(PlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        PlaylistActivity activity = this.activity;
        // Modes 0 to 5 each have their own target. Any other value, negative ones included, falls
        // through to the movie screen.
        switch (mode) {
            case 0 -> {
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            }
            case 1 -> {
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            }
            case 2 -> {
                // Mode 2 opens a dialog through ActivityUtils instead of starting an activity.
                ActivityUtils.showDialog(activity, new androidx.media3.decoder.mpegh.ScreenCallbacks(activity, 25));
                return;
            }
            case 3 -> {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
            case 4 -> {
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            }
            case 5 -> {
                Intent intent = new Intent(activity, LiveTvActivity.class);
                // Mode 5 and the default both pass pageType "playlist" as their only extra.
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                return;
            }
            default -> {
                Intent intent = new Intent(activity, MovieActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                return;
            }
        }
    }
}
