/*
 * Shared base for home screens that show, for live TV, movies and series, whether a list is stored
 * and when it was last updated, with a shimmer view while auto-renew is on. A subclass calls
 * setUpHome from onCreate once its layout is in place; it binds the views into the fields that
 * updateDateStatus later reads, so updateDateStatus cannot run before it. Loads go through load,
 * which starts a LoadDataTask with the caller's callback, and showDialog and dismissDialog let
 * those callbacks drive the single loading dialog. onResume consumes the static AppConfig flags to
 * redraw the dates or rebuild the screen.
 */
package lantevik.welmetro.activity.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.interfaces.ActionCallback;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.InsetsPaddingListener;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import helpers.DateHelper;

import loader.LoadDataTask;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * What the OneUI and VUI homes share: the sections' "last updated" state with its shimmer, the
 * loads, the loading dialog, and the dates shown again when a sync or a load has changed them.
 */
public abstract class ShimmerHomeActivity extends BaseLayoutActivity {

    /**
     * Read for the download, radio and auto-renew flags and the stored section dates; it stays
     * null until setUpHome runs.
     */
    public PrefManager appData;
    /**
     * The single dialog that every load shares through showDialog and dismissDialog.
     */
    public ProgressDialog loadingDialog;
    /**
     * The icon, text and shimmer of each section are bound in setUpHome, and updateDateStatus
     * picks one trio by section key.
     */
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public View liveShimmer, movieShimmer, seriesShimmer;

    /**
     * What each of these homes sets up in onCreate: edge to edge (insetsKind is its
     * InsetsPaddingListener kind), the theme background, the sections' state views and dates.
     */
    public final void setUpHome(int insetsKind) {
        EdgeToEdgeHelper.enable(this);
        // The subclass's kind value (48 for VUI) goes to InsetsPaddingListener unchanged, and only
        // the theme_ui root gets the listener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new InsetsPaddingListener(insetsKind));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        appData = new PrefManager(this);
        loadingDialog = new ProgressDialog(this);
        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        seriesShimmer = findViewById(R.id.shimmer_view_serials);

        // The download icon is removed only when downloads are off, so a hidden icon never
        // receives focus or clicks.
        if (!appData.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals hides the radio icon only for an explicit false, so a null flag
        // keeps it visible.
        if (Boolean.FALSE.equals(appData.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Draws all three sections from their stored dates; passing TRUE lets each section's
        // overlays follow its state as well.
        updateDateStatus(DateHelper.getDateStatus(appData, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateStatus(DateHelper.getDateStatus(appData, "date_movies"), "date_movies", Boolean.TRUE);
        updateDateStatus(DateHelper.getDateStatus(appData, "date_series"), "date_series", Boolean.TRUE);
        // On TV boxes the live tile takes focus so the remote's navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * A true statusFlag (no stored date) shows the section's download state: download icon, no
     * "last updated" text, the overlays when isSupported, no shimmer.
     */
    public final void updateDateStatus(Boolean statusFlag, String dateKey, Boolean isSupported) {
        // Boolean.TRUE.equals turns a null flag into false, so a null flag draws the "last
        // updated" state rather than the download state.
        boolean empty = Boolean.TRUE.equals(statusFlag);
        ImageView icon;
        TextView text;
        View shimmer;
        // A null key throws in a string switch, and any key other than date_tv or date_movies
        // falls into the series branch.
        switch (dateKey) {
            case "date_tv":
                icon = tvAutoRenewIcon;
                text = tvAutoRenewText;
                shimmer = liveShimmer;
                if (Boolean.TRUE.equals(isSupported)) {
                    // With no stored live date, for example, all four live overlays become
                    // VISIBLE; once a date is stored they go GONE.
                    int visibility = empty ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }
                break;
            case "date_movies":
                icon = movieAutoRenewIcon;
                text = movieAutoRenewText;
                shimmer = movieShimmer;
                if (Boolean.TRUE.equals(isSupported)) {
                    findViewById(R.id.vw_movie).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                icon = seriesAutoRenewIcon;
                text = seriesAutoRenewText;
                shimmer = seriesShimmer;
                if (Boolean.TRUE.equals(isSupported)) {
                    findViewById(R.id.vw_serials).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
        }
        // The download icon marks a section to fetch, and the repeat icon marks one that can be
        // refreshed.
        icon.setImageResource(empty ? R.drawable.ic_file_download : R.drawable.ic_repeate);
        // The text is blank with no date; otherwise HelperUtils appends the span for dateKey after
        // the "last updated" label.
        text.setText(empty ? "" : HelperUtils.appendTimeSpan(appData, dateKey, new StringBuilder().append(getString(R.string.last_updated))));
        // Shimmer shows only when a date is stored and auto-renew is not explicitly false: stored
        // date with auto-renew on gives VISIBLE, and an empty section gives GONE.
        shimmer.setVisibility(empty || Boolean.FALSE.equals(appData.isAutoRenewEnabled()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads one section from the server; offline only a toast shows.
     */
    public final void load(ActionCallback listener, int type) {
        // When offline, the listener is never called, so it gets neither a start nor a result.
        if (NetworkUtils.isConnected(this)) {
            new LoadDataTask(this, listener, type).execute();
        } else {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * Skips a closing activity, and the isShowing check keeps a second load from showing the
     * dialog again.
     */
    public static void showDialog(ShimmerHomeActivity activity) {
        if (!activity.isFinishing() && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog, so a second call, or one after an offline load, does
     * nothing.
     */
    public static void dismissDialog(ShimmerHomeActivity activity) {
        Dialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        // The flag is static and shared; it is cleared before the redraw, so only the first home
        // to resume after a change redraws.
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = false;
            updateDateStatus(DateHelper.getDateStatus(appData, "date_tv"), "date_tv", Boolean.TRUE);
            updateDateStatus(DateHelper.getDateStatus(appData, "date_movies"), "date_movies", Boolean.TRUE);
            updateDateStatus(DateHelper.getDateStatus(appData, "date_series"), "date_series", Boolean.TRUE);
        }
        // recreate comes after the date redraw, so the rebuilt screen runs setUpHome again with
        // the current dates.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        // super.onResume runs last, after this home's own state is brought up to date.
        super.onResume();
    }
}
