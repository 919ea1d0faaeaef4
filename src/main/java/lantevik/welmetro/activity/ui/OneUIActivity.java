/*
 * Sets up the home through setUpHome(47) and binds every tile and icon to OneUIClickListener,
 * whose kind number picks the action. The three main tiles are also bound to
 * OneUILongClickListener kinds 0 to 2. DelayedTask kind 23 is posted to run after 600 ms.
 * loadLiveTv, loadMovies and loadSeries each pass a holder and a section number to the inherited
 * load(). hasTvData checks the stored "date_tv" date and raises an alert when it is empty.
 */
package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.gecko.player.R;

import app.ui.callbacks.OneUIActionCallback;
import app.ui.callbacks.OneUIClickListener;
import app.ui.callbacks.OneUILongClickListener;
import callbacks.OneUIHolderA;
import callbacks.OneUIHolderB;
import app.welmetro.handlers.DelayedTask;

import util.ActivityUtils;

/**
 * OneUI home: the live, movie and series tiles (each loads its list first when none is stored), the guide, catch-up, multiple screens, radio, downloads, profile, settings and logout. The bars of a running load are stepped by androidx.room.k through OneUIHolderA/B.
 */
public class OneUIActivity extends ShimmerHomeActivity {

    /**
     * Found after setUpHome, so they are null before that point in onCreate.
     */
    public ProgressBar liveTvProgress, movieProgress, seriesProgress;
    /**
     * One main-looper Handler per section, so posted steps run on the UI thread and each section's
     * posts are kept apart.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Step counters for the three sections, each starting at 0.
     */
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int seriesProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setUpHome(47);
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        seriesProgress = findViewById(R.id.pb_serials);

        // The kind numbers do not follow layout order (series is 0, live is 13), so a new tile
        // needs a number that the listener handles.
        findViewById(R.id.iv_notifications).setOnClickListener(new OneUIClickListener(this, 5));
        findViewById(R.id.iv_file_download).setOnClickListener(new OneUIClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new OneUIClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new OneUIClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new OneUIClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new OneUIClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new OneUIClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new OneUIClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new OneUIClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new OneUIClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new OneUIClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new OneUIClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new OneUIClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new OneUIClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new OneUIClickListener(this, 6));
        // Long clicks use a separate listener with its own numbering: 0 for live, 1 for movies and
        // 2 for series.
        findViewById(R.id.select_live).setOnLongClickListener(new OneUILongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new OneUILongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new OneUILongClickListener(this, 2));

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 23), 600);
    }

    public final void loadLiveTv() {
        // Live and series share OneUIHolderA and movies use OneUIHolderB; each holder's kind
        // equals the section number passed to load.
        load(new OneUIHolderA(this, 0), 0);
    }

    public final void loadMovies() {
        load(new OneUIHolderB(this, 1), 1);
    }

    public final void loadSeries() {
        load(new OneUIHolderA(this, 2), 2);
    }

    /**
     * True once live TV is stored; otherwise offers to load it and returns false.
     */
    public final boolean hasTvData() {
        // Any non-empty stored "date_tv" value counts as loaded; the value itself is not checked
        // further.
        if (!appData.getDate("date_tv").isEmpty()) {
            return true;
        }
        // The alert's callback is OneUIActionCallback kind 1; the method returns false right away,
        // without waiting for the user's answer.
        ActivityUtils.showAlert(this, new OneUIActionCallback(this, 1));
        return false;
    }
}
