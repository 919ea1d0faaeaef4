/*
 * Routes a click on a sports screen tile by the index fixed at construction. Sections that need
 * downloaded data are gated on a stored sync date: an empty date starts that section's loader
 * instead of opening it. Reload tiles only ask first, through a refresh dialog, when data already
 * exist. Each dialog gets a callback kind that matches its date key: 0 with date_tv, 1 with
 * date_movies and 2 with date_series.
 */
package callbacks;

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
import lantevik.welmetro.activity.ui.SportsActivity;

import app.ui.callbacks.SportsActivityCallback;
import util.ActivityUtils;

/**
 * One listener for every tile of the sports screen; the index picks the branch: 0 series, 1 EPG, 2
 * multiple screen, 3/5/6 reload live/movies/series, 4 notifications, 7 catch-up, 8 radio, 9
 * downloads, 10 profile, 11 logout, 12 settings, 13 live TV, any other value movies.
 */
public final class SportsClickListener implements View.OnClickListener {

    public final int index;
    public final SportsActivity activity;

    public SportsClickListener(SportsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SportsActivity activity = this.activity;
        switch (index) {
            case 0:
                // An empty stored date means series are not loaded yet; the loader runs instead of
                // opening an empty list.
                if (activity.prefManager.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            // EPG, multiple screen, catch-up and radio open only when hasTvDates returns true;
            // otherwise the click does nothing.
            case 1:
                if (activity.hasTvDates())
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                return;
            case 2:
                if (activity.hasTvDates())
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            // This is the reverse of case 0. A stored date means there is data to replace, so the
            // user confirms in the dialog first. With no date, loading starts at once because
            // there is nothing to lose.
            case 3:
                // With a stored date the user is asked before reloading.
                if (!activity.prefManager.getDate("date_tv").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new SportsActivityCallback(activity, 0));
                } else {
                    activity.loadLiveTv();
                }
                return;
            // Movies reload: the same rule as case 3, with the date_movies key and callback kind
            // 1. Each case returns, so the order of the cases does not matter.
            case 5:
                if (!activity.prefManager.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new SportsActivityCallback(activity, 1));
                } else {
                    activity.loadMovies();
                }
                return;
            // Notifications, downloads, profile and settings open without any date check.
            case 4:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            // Series reload: the same rule, with the date_series key and callback kind 2.
            case 6:
                if (!activity.prefManager.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new SportsActivityCallback(activity, 2));
                } else {
                    activity.loadSeries();
                }
                return;
            case 7:
                if (activity.hasTvDates())
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                return;
            case 8:
                if (activity.hasTvDates())
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            // Logout passes callback kind 0, the same kind the live TV refresh uses; what runs
            // after confirming is left to showLogoutDialog.
            case 11:
                ActivityUtils.showLogoutDialog(activity, new SportsActivityCallback(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13:
                if (activity.prefManager.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // The live and movie lists both get pageType "online".
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            // Any index not listed above, such as 14 or -1, ends here and opens or loads movies.
            default:
                if (activity.prefManager.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
