/*
 * Handles taps on the OneUIActivity home tiles, with one instance per tile holding that tile's
 * index. Content tiles check the activity's stored dates or hasTvData before acting. An empty date
 * runs the matching loader. Loaded content either opens its screen or, for refresh tiles, shows a
 * refresh dialog whose OneUIActionCallback reloads that section. The remaining tiles open screens
 * directly or show the logout dialog.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;

import util.ActivityUtils;

public final class OneUIClickListener implements View.OnClickListener {
    public final int index;
    public final OneUIActivity activity;

    public OneUIClickListener(OneUIActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        OneUIActivity  activity = this.activity;
        // Index map: 0 (series), 13 (live TV) and the default (movies) open their screens once
        // loaded. 3, 4 and 6 are refresh tiles. 1, 2, 7 and 8 need TV data. 5, 9, 10 and 12 open
        // screens unconditionally. 11 logs out.
        switch (i) {
            case 0:
                // With an empty series date, the series loader runs in place of opening
                // SeriesActivity.
                if (activity.appData.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 1:
                // hasTvData gates each live-derived screen. When it returns false, the tap does
                // nothing here.
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                return;
            case 2:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            case 3:
                if (!activity.appData.getDate("date_tv").isEmpty()) {
                    // Callback index 6 maps to loadLiveTv in OneUIActionCallback.onNavigate. The 3
                    // and 2 used below map to loadMovies and loadSeries.
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new OneUIActionCallback(activity, 6));
                } else {
                    activity.loadLiveTv();
                }
                return;
            case 4:
                if (!activity.appData.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new OneUIActionCallback(activity, 3));
                } else {
                    activity.loadMovies();
                }
                return;
            case 5:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 6:
                if (!activity.appData.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new OneUIActionCallback(activity, 2));
                } else {
                    activity.loadSeries();
                }
                return;
            case 7:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                return;
            case 8:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 11:
                // Only onNavigate reads the index, so 0 matters just there. The dialog receives
                // this object as its LogoutCallback.
                ActivityUtils.showLogoutDialog(activity, new OneUIActionCallback(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13:
                if (activity.appData.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // The live TV and movie screens opened from tile 13 and the default tile both
                    // receive pageType "online".
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            default:
                if (activity.appData.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent2 = new Intent(activity, MovieActivity.class);
                    intent2.putExtra("pageType", "online");
                    activity.startActivity(intent2);
                }
        }
    }
}
