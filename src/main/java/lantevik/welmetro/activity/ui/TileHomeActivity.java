/*
 * Shared base for tile-style homes: setUpHome wires each tile to its screen, the logout button and
 * the three sections' state views, and a subclass adds only its own buttons. A section loads
 * either through loadSection, which owns the callback, progress dialog, stored date and result
 * toast, or through load, where the subclass supplies the callback and progress bar. loadSection
 * tells subclasses about a load through the loading and loaded hooks, which do nothing here.
 * updateDateStatus is the one place that redraws a section from its stored date, and it also
 * starts an ActivityTask on every call. onResume consumes the static AppConfig flags to redraw the
 * dates or rebuild the screen.
 */
package lantevik.welmetro.activity.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.interfaces.ActionCallback;
import app.menu.MenuAction;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.InsetsPaddingListener;

import callbacks.ActivityTask;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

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

import loader.LoadDataTask;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.ActivityUtils;

/**
 * What the Glossy, VibeUI, BlackPanther and MovieUi homes share: tiles that open their screens,
 * the "Users" logout, and the sections' "last updated" state and totals, shown again when a sync
 * or a load has changed them.
 */
public abstract class TileHomeActivity extends BaseLayoutActivity {

    /**
     * Created in setUpHome and read for the feature flags and the section dates by loadSection and
     * updateDateStatus.
     */
    public PrefManager prefManager;
    /**
     * Shown and dismissed both by loadSection's own callback and by startLoading and
     * finishLoading.
     */
    public ProgressDialog progressDialog;
    /**
     * The icon and text of each section are bound in setUpHome; updateDateStatus would fail on
     * them before then.
     */
    public ImageView ivTvAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    public TextView tvTvAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew;

    /**
     * What each tile home sets up in onCreate: edge to edge (insetsKind is its
     * InsetsPaddingListener kind), the theme background, the sections' state views, the tiles, the
     * "Users" logout and the sections' dates.
     */
    public final void setUpHome(int insetsKind) {
        EdgeToEdgeHelper.enable(this);
        // The subclass's kind (54 for VibeUI) goes to InsetsPaddingListener unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new InsetsPaddingListener(insetsKind));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(this);
        tvTvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivTvAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);

        // Hiding these icons before the open calls below keeps a gone icon from being clickable on
        // screen, though its listener is still set.
        if (!prefManager.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(prefManager.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }
        // Each view gets a fresh click listener; a subclass that sets another listener on the same
        // view after setUpHome replaces this one.
        open(R.id.select_live, LiveTvActivity.class);
        open(R.id.select_movie, MovieActivity.class);
        open(R.id.select_serials, SeriesActivity.class);
        open(R.id.select_epg, CategoriesActivity.class);
        open(R.id.select_catch_up, CatchUpActivity.class);
        open(R.id.select_multiple_screen, MultipleScreenActivity.class);
        open(R.id.iv_radio, RadioActivity.class);
        open(R.id.iv_notifications, NotificationsActivity.class);
        open(R.id.iv_file_download, DownloadActivity.class);
        open(R.id.iv_profile, ProfileActivity.class);
        open(R.id.iv_settings, SettingActivity.class);
        // Logout is wired after the tiles because it uses a separate view, iv_profile_re, rather
        // than the profile tile.
        logoutButton();

        // HelperUtils.isEmptyValue decides each section's state from its stored date, and the
        // overlays follow that state too.
        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_tv"), "date_tv", true);
        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_movies"), "date_movies", true);
        updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_series"), "date_series", true);
        // On TV boxes the live tile takes focus so remote navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * A tile that opens a screen; the live one opens the online list.
     */
    public final void open(int viewId, Class<?> screen) {
        // The intent is built at click time, so each click starts a new instance of the target
        // screen.
        findViewById(viewId).setOnClickListener(view -> {
            Intent intent = new Intent(this, screen);
            // Every screen opened this way gets pageType "online", not just the live list.
            intent.putExtra("pageType", "online");
            startActivity(intent);
        });
    }

    /**
     * The "Users" button asks before logging out, as the other homes do.
     */
    public final void logoutButton() {
        // Each click builds a new MenuAction(this, 2), and its run is handed to the dialog as the
        // action to take once the user confirms.
        findViewById(R.id.iv_profile_re).setOnClickListener(view -> ActivityUtils.showLogoutDialog(this, new MenuAction(this, 2)::run));
    }

    /**
     * Loads one section (0 live TV, 1 movies, 2 series) through LoadDataTask, with the progress
     * dialog and the section's overlays; the home shows its own progress in loading and loaded.
     */
    public final void loadSection(int type) {
        // 0 maps to date_tv and 1 to date_movies; any other value, 2 or 7 alike, maps to
        // date_series.
        String key = type == 0 ? "date_tv" : type == 1 ? "date_movies" : "date_series";
        // When offline, the method returns before any task exists, so neither hook runs and the
        // stored date is unchanged.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new LoadDataTask(this, new ActionCallback() {
            @Override
            public void onStart() {
                // The dialog is not shown over a closing activity; unlike startLoading, this path
                // does not check isShowing.
                if (!isFinishing()) {
                    progressDialog.show();
                }
                // While loading, the section is drawn as empty, with the download icon and
                // overlays, whatever date is stored.
                updateDateStatus(true, key, true);
                // The hook runs after the shared state is drawn, so a subclass can draw its own
                // progress on top of it.
                loading(type);
            }

            @Override
            public void onAddResult(String status, String message) {
                // A result that arrives after the activity starts finishing is dropped whole: the
                // date is not written and loaded is not called.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                // Only status "1" stores today's date; any other status removes the date, so a
                // failed refresh also clears a previously stored section.
                if (status.equals("1")) {
                    prefManager.setCurrentDate(key);
                } else {
                    prefManager.removeDate(key);
                }
                // The toast shows "added" for "1", the server's own message for "3", and the
                // server-not-connected text for anything else.
                Toast.makeText(TileHomeActivity.this, status.equals("1") ? getString(R.string.added_success)
                        : status.equals("3") ? message : getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                // The section is redrawn from the date just written, so the state, not the loading
                // view, shows what was stored.
                updateDateStatus(HelperUtils.isEmptyValue(prefManager, key), key, true);
                // loaded runs last, after the date and view are final, with ok true only for
                // status "1".
                loaded(type, status.equals("1"));
            }
        }, type).execute();
    }

    /**
     * Loads one section from the server through the home's own callback; offline only the bar
     * hides and a toast shows.
     */
    public final void load(ActionCallback listener, int type, ProgressBar bar) {
        // The caller's listener owns the dialog and the bar; this method only starts the task.
        if (NetworkUtils.isConnected(this)) {
            new LoadDataTask(this, listener, type).execute();
        } else {
            // When offline, no callback will hide the bar, so it is hidden here in case the caller
            // has already shown it.
            bar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * Skips a closing activity and a dialog that is already showing, so overlapping loads keep one
     * dialog.
     */
    public static void startLoading(TileHomeActivity activity) {
        if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog, so calling it twice does nothing.
     */
    public static void finishLoading(TileHomeActivity activity) {
        Dialog dialog = activity.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A section's load has started. */
    public void loading(int type) {
    }

    /** A section's load has ended; ok when it stored the section. */
    public void loaded(int type, boolean ok) {
    }

    /**
     * A true isLoading (no stored date) shows the section's download state: download icon, no
     * "last updated" text, and the overlays when isSelectLayout.
     */
    public final void updateDateStatus(Boolean isLoading, String type, Boolean isSelectLayout) {
        // A null flag counts as not empty, so it draws the "last updated" state.
        boolean empty = Boolean.TRUE.equals(isLoading);
        ImageView icon;
        TextView text;
        // A null key throws here, and any key other than the first two is treated as series.
        switch (type) {
            case "date_tv":
                icon = ivTvAutoRenew;
                text = tvTvAutoRenew;
                if (Boolean.TRUE.equals(isSelectLayout)) {
                    // Example: with no stored live date, all four live overlays show; with one
                    // stored, they all go GONE.
                    int visibility = empty ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }
                break;
            case "date_movies":
                icon = ivMovieAutoRenew;
                text = tvMovieAutoRenew;
                if (Boolean.TRUE.equals(isSelectLayout)) {
                    findViewById(R.id.vw_movie).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                icon = ivSeriesAutoRenew;
                text = tvSeriesAutoRenew;
                if (Boolean.TRUE.equals(isSelectLayout)) {
                    findViewById(R.id.vw_serials).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
        }
        // The download icon marks a section to fetch, and the repeat icon marks one to refresh.
        icon.setImageResource(empty ? R.drawable.ic_file_download : R.drawable.ic_repeate);
        // With no date the text is blank; otherwise the span for this key is appended after the
        // "last updated" label.
        text.setText(empty ? "" : HelperUtils.appendTimeSpan(prefManager, type, new StringBuilder().append(getString(R.string.last_updated))));
        // Started on every redraw, so setUpHome starts three tasks and each onResume redraw starts
        // three more.
        new ActivityTask(this, 5).execute();
    }

    @Override
    public final void onResume() {
        // The static flag is cleared before redrawing, so only the first home to resume after a
        // change redraws.
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = false;
            updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_tv"), "date_tv", true);
            updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_movies"), "date_movies", true);
            updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_series"), "date_series", true);
        }
        // The rebuild comes after the date redraw, and the new instance runs setUpHome again.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        // super.onResume runs only after this home's state is current.
        super.onResume();
    }
}
