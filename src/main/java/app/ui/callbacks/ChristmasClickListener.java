/*
 * Routes taps on the ChristmasActivity home screen, one listener per button, chosen by the int
 * type passed at construction. A tap opens another activity, shows a refresh or confirm dialog
 * through ActivityUtils, or starts a load on the activity. Content sections check a stored date
 * first: an empty "date_movies", "date_series" or "date_tv" means nothing is loaded yet. In that
 * case the tap calls loadMovies, loadSeries or loadLiveTv instead of navigating. Channel-based
 * screens are gated on hasTvData() instead, and do nothing when it is false.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import util.ActivityUtils;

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
import lantevik.welmetro.activity.ui.ChristmasActivity;

public final class ChristmasClickListener implements View.OnClickListener {

    /**
     * Button id. Values 0 to 13 are listed explicitly, and any other value, negatives included,
     * falls to the default movies branch.
     */
    public final int type;
    public final ChristmasActivity activity;

    public ChristmasClickListener(ChristmasActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns directly, so no branch falls through into the next.
        switch (type) {
            case 0:
                // A non-empty date means series data exists, so the list opens; otherwise the tap
                // loads series. Example: date_series "" leads to loadSeries().
                if (!activity.appData.getDate("date_series").isEmpty()) {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                } else {
                    activity.loadSeries();
                    return;
                }
            case 1:
                // When hasTvData() is false the tap is ignored, and no load starts, unlike the
                // date-gated cases.
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                    return;
                }
                return;
            case 2:
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 3:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 4:
                if (!activity.appData.getDate("date_tv").isEmpty()) {
                    // With data present, this button offers a refresh rather than opening live TV.
                    // The dialog callback is ChristmasActionCallback type 6, while movies use 4
                    // and series use 2.
                    ActivityUtils.showRefreshDialog(activity, "date_tv", new ChristmasActionCallback(activity, 6));
                    return;
                } else {
                    activity.loadLiveTv();
                    return;
                }
            case 5:
                if (!activity.appData.getDate("date_movies").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_movies", new ChristmasActionCallback(activity, 4));
                    return;
                } else {
                    activity.loadMovies();
                    return;
                }
            case 6:
                if (!activity.appData.getDate("date_series").isEmpty()) {
                    ActivityUtils.showRefreshDialog(activity, "date_series", new ChristmasActionCallback(activity, 2));
                    return;
                } else {
                    activity.loadSeries();
                    return;
                }
            case 7:
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                    return;
                }
                return;
            case 8:
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                    return;
                }
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 11:
                // Asks for confirmation first. The confirmed action runs in
                // ChristmasActionCallback type 0.
                ActivityUtils.showConfirmDialog(activity, new ChristmasActionCallback(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13:
                if (!activity.appData.getDate("date_tv").isEmpty()) {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // pageType "online" is sent here and in the default movie branch; the other
                    // launches carry no extras.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                    return;
                } else {
                    activity.loadLiveTv();
                    return;
                }
            // Any unlisted type lands here and behaves as the movies button, loading movies when
            // "date_movies" is empty.
            default:
                if (!activity.appData.getDate("date_movies").isEmpty()) {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                    return;
                } else {
                    activity.loadMovies();
                    return;
                }
        }
    }
}
