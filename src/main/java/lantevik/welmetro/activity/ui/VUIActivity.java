/*
 * Landscape VUI home on top of the shimmer home: onCreate binds three progress bars, gives fifteen
 * views VUIClickListener objects and the three content tiles VUILongClickListener objects, and
 * posts a delayed task. Each section load pairs a LoadDataTask type (0, 1 or 2) with its own
 * callback object, and hasTvData makes an action wait until a live TV date is stored. The handlers
 * and progress counters are not used by the methods here; they are public state for the code that
 * steps the bars.
 */
package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.gecko.player.R;

import app.ui.callbacks.VUIActionCallback;
import app.ui.callbacks.VUIClickListener;
import app.ui.callbacks.VUILongClickListener;
import app.ui.callbacks.VuiProgressTask;
import app.ui.callbacks.VuiProgressAction;
import app.welmetro.handlers.DelayedTask;

import util.ActivityUtils;

/**
 * VUI home: the live, movie and series tiles (each loads its list first when none is stored), the guide, catch-up, multiple screens, radio, downloads, profile, settings and logout. The bars of a running load (first live, second movies, third series) are stepped by app.ui.callbacks.TaskRunnable.
 */
public class VUIActivity extends ShimmerHomeActivity {

    /**
     * Bound in onCreate right after setUpHome, one bar for each section in load-type order: live,
     * movies, series.
     */
    public ProgressBar firstProgressBar, secondProgressBar, thirdProgressBar;
    /**
     * All three handlers use the main looper, so whatever is posted to them runs on the UI thread
     * and may touch the bars.
     */
    public final Handler firstHandler = new Handler(Looper.getMainLooper());
    public final Handler secondHandler = new Handler(Looper.getMainLooper());
    public final Handler thirdHandler = new Handler(Looper.getMainLooper());
    /**
     * One counter per bar, each starting at 0 for a new activity instance.
     */
    public int firstProgress = 0;
    public int secondProgress = 0;
    public int thirdProgress = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so the layout is built for landscape
        // from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // setUpHome looks views up, so it must follow super.onCreate; 48 is this home's insets
        // kind.
        setUpHome(48);
        firstProgressBar = findViewById(R.id.pb_live_tv);
        secondProgressBar = findViewById(R.id.pb_movie);
        thirdProgressBar = findViewById(R.id.pb_serials);

        // Each click listener carries its own action number: the fifteen views here use 0 to 14,
        // each number once.
        findViewById(R.id.iv_notifications).setOnClickListener(new VUIClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new VUIClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new VUIClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VUIClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new VUIClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new VUIClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new VUIClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new VUIClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new VUIClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new VUIClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new VUIClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new VUIClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VUIClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VUIClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VUIClickListener(this, 5));
        // Long-click numbers 0, 1 and 2 follow the same live, movies, series order as the load
        // types.
        findViewById(R.id.select_live).setOnLongClickListener(new VUILongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VUILongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VUILongClickListener(this, 2));

        // Runs DelayedTask with action 27 on the main thread 600 ms after onCreate returns, once
        // the first layout has had time to draw.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 27), 600);
    }

    public final void loadLiveTv() {
        // Live TV and series use VuiProgressTask, while movies use VuiProgressAction; when
        // offline, load only shows a toast and neither callback runs.
        load(new VuiProgressTask(this, 0), 0);
    }

    public final void loadMovies() {
        load(new VuiProgressAction(this, 1), 1);
    }

    public final void loadSeries() {
        load(new VuiProgressTask(this, 2), 2);
    }

    /**
     * True once live TV is stored; otherwise offers to load it and returns false.
     */
    public final boolean hasTvData() {
        // An empty stored date means live TV was never loaded or was cleared, for example after a
        // failed refresh, so the alert is shown instead.
        if (!appData.getDate("date_tv").isEmpty()) {
            return true;
        }
        // The alert gets VUIActionCallback action 1, and the caller sees false and stops its own
        // action.
        ActivityUtils.showAlert(this, new VUIActionCallback(this, 1));
        return false;
    }
}
