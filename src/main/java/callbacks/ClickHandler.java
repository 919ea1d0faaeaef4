/*
 * Each tile click either opens a screen, starts a section load, or asks through a dialog before
 * reloading. The stored dates under "date_tv", "date_movies" and "date_series" decide which of
 * these happens. An empty date sends the tile straight to the activity's matching fetch method. A
 * set date opens the list, or for a reload tile opens a refresh dialog. That dialog's
 * HalloweenDialogListener index (1 live, 3 movies, 2 series) picks the fetch to run.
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
import lantevik.welmetro.activity.ui.HalloweenActivity;

import util.ActivityUtils;

/**
 * One listener for every tile of the Halloween screen; the index picks the branch: 1 series, 2 EPG,
 * 3 multiple screen, 4/5/6 reload live/movies/series, 7 notifications, 8 catch-up, 9 radio, 10
 * downloads, 11 profile, 12 logout, 13 settings, 14 live TV, any other value (0) movies.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int index;
    public final HalloweenActivity activity;

    public ClickHandler(HalloweenActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HalloweenActivity activity = this.activity;
        switch (index) {
            case 1:
                // An empty stored date means series are not loaded yet; the loader runs instead of
                // opening an empty list.
                if (activity.prefManager.getDate("date_series").isEmpty()) {
                    activity.fetchSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            // Tiles 2, 3, 8 and 9 depend on hasTvData. When it returns false the click is ignored
            // and no message is shown.
            case 2:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                return;
            case 3:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            // Reload tiles 4, 5 and 6 follow one pattern. With a stored date the refresh dialog
            // asks first; with none, the fetch runs at once.
            case 4:
                // With a stored date the user is asked before reloading.
                if (!activity.prefManager.getDate("date_tv").isEmpty()) {
                    // Index 1 is not matched in HalloweenDialogListener.onNavigate, so it falls to
                    // the default branch and runs fetchLiveTv.
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new HalloweenDialogListener(activity, 1));
                } else {
                    activity.fetchLiveTv();
                }
                return;
            case 5:
                if (!activity.prefManager.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new HalloweenDialogListener(activity, 3));
                } else {
                    activity.fetchMovies();
                }
                return;
            // Case order does not matter in a switch; 7 sitting between 5 and 6 does not change
            // which branch runs.
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 6:
                if (!activity.prefManager.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new HalloweenDialogListener(activity, 2));
                } else {
                    activity.fetchSerials();
                }
                return;
            case 8:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                return;
            case 9:
                if (activity.hasTvData())
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 12:
                // HalloweenDialogListener.logout does not read its index, so the 0 here only fills
                // the constructor.
                ActivityUtils.showLogoutDialog(activity, new HalloweenDialogListener(activity, 0));
                return;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 14:
                // Live TV mirrors tile 1: with no stored date it fetches instead of opening the
                // list. With a date, the list opens with pageType "online".
                if (activity.prefManager.getDate("date_tv").isEmpty()) {
                    activity.fetchLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            // Any index not matched above opens movies, including 0 and values such as 15 or -1.
            default:
                if (activity.prefManager.getDate("date_movies").isEmpty()) {
                    activity.fetchMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
