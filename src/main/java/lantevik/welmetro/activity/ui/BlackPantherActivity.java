/*
 * Sets up the tile home through setUpHome, then binds three refresh buttons to load(), each with
 * its own callback, section number and progress bar. It also posts DelayedTask kind 20 to run 600
 * ms after creation. Each section has its own main-thread Handler and step counter, starting at 0.
 */
package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.gecko.player.R;

import app.ui.callbacks.BlackPantherCallback;
import app.ui.callbacks.BlackPantherFavoriteCallback;
import app.welmetro.handlers.DelayedTask;

/**
 * BlackPanther home: tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons load a section from the server (BlackPantherFavoriteCallback for live and series, BlackPantherCallback for movies).
 */
public class BlackPantherActivity extends TileHomeActivity {

    /**
     * Found after setUpHome, so they are null until onCreate passes that point.
     */
    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    /**
     * Bound to the main looper, so anything posted through them runs on the UI thread, where the
     * bars can be changed.
     */
    public final Handler handlerLiveTv = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());
    public int progressLiveTv = 0;
    public int progressMovie = 0;
    public int progressSerials = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setUpHome(52);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);
        // Live TV and series use BlackPantherFavoriteCallback with kinds 0 and 2, and movies use
        // BlackPantherCallback kind 1; each kind equals the section number passed to load.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(view -> load(new BlackPantherFavoriteCallback(this, 0), 0, pbLiveTv));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(view -> load(new BlackPantherCallback(this, 1), 1, pbMovie));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(view -> load(new BlackPantherFavoriteCallback(this, 2), 2, pbSerials));
        // Runs 600 ms after creation on a fresh main-thread Handler, not on one of the three
        // section handlers.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 20), 600);
    }
}
