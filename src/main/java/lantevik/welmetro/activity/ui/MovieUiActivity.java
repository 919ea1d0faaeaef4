package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.gecko.player.R;

import app.ui.callbacks.MovieUiCallback;
import app.ui.callbacks.MovieUiCallback2;

/**
 * MovieUi home: tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons load a section from the server (MovieUiCallback2 for live and series, MovieUiCallback for movies). The content shows once its first colours are ready.
 */
public class MovieUiActivity extends TileHomeActivity {

    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    public final Handler handlerLiveTv = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());
    public int progressLiveTv = 0;
    public int progressMovie = 0;
    public int progressSerials = 0;
    public Boolean isFirstLoad = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setUpHome(53);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(view -> load(new MovieUiCallback2(this, 0), 0, pbLiveTv));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(view -> load(new MovieUiCallback(this, 1), 1, pbMovie));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(view -> load(new MovieUiCallback2(this, 1), 2, pbSerials));
    }

    /**
     * Shows the home content (hidden behind the loading bar at first).
     */
    public static void showContent(MovieUiActivity activity) {
        activity.findViewById(R.id.theme_ui).setVisibility(View.VISIBLE);
    }
}
