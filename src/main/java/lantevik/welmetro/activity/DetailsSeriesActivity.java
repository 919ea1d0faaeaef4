/*
 * Shows one series. onCreate reads the ids from the intent, binds the views and calls loadSeries.
 * loadSeries clears the season and episode lists, then asks the server for get_series_info with
 * the saved user name and password through ServerTask, whose handlers receive the answer.
 * setEpisodes filters the full episode list by seasonId into the shown list. isDownloading checks
 * DownloadService's shared queue for a queued episode.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.ScreenResultContract;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.dispatch.TaskRunnable;
import app.handler.CallbackHandler;
import app.loader.ServerTask;
import app.ui.list.EpisodeListAdapter;
import app.version.VersionStoreFacade;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.SeriesDetailsCallback;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import listeners.AdResultHandler;

import model.DownloadEpisode;
import model.Episode;
import model.Series;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.AppSettings;

/**
 * Series details ("series_id", "series_name", "series_cover", "series_rating"): the info, the
 * seasons and the chosen season's episodes, loaded by ServerTask (get_series_info). An episode
 * plays; while episode downloads run their progress is polled once a second.
 */
public class DetailsSeriesActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the insets are applied.
     */
    public static int ZERO = 0;

    /**
     * seasonId picks the season that setEpisodes shows. youtubeId is not set in onCreate, so the
     * trailer button passes whatever value it holds when tapped.
     */
    public String seriesId, seriesName, seriesCover, seriesRating, youtubeId, seasonId;
    public int themeBg;
    public int errorCount = 0;
    public PrefManager prefManager;
    public DatabaseHelper dbHelper;
    public AdManager downloadHelper;
    public ProgressDialog progressDialog;
    public LinearLayout llPage;
    public FrameLayout frameShimmer;
    public TextView tvTitle, tvDirector, tvRelease, tvGenre, tvPlot;
    public ImageView ivFav, ivPoster, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
    /**
     * arrayListEpisodes holds every episode of the series and episodeList only the chosen
     * season's; the adapter is bound to episodeList.
     */
    public final ArrayList arrayListSeasons = new ArrayList();
    public final ArrayList<Episode> arrayListEpisodes = new ArrayList<>();
    public final ArrayList<Episode> episodeList = new ArrayList<>();
    public EpisodeListAdapter episodeAdapter;
    public AdResultHandler episodeHandler;
    public boolean isDownloadEnabled, downloadsVisible;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Posting through the main looper makes downloadRunnable run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable downloadRunnable = new TaskRunnable(this, 19);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new InsetsPaddingListener(46));
        c_2.E(this);
        c_2.F(this);

        themeBg = ThemeUtils.getThemeBackground(this);
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(themeBg);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesCover = getIntent().getStringExtra("series_cover");
        seriesRating = getIntent().getStringExtra("series_rating");

        prefManager = new PrefManager(this);
        dbHelper = new DatabaseHelper(this);
        downloadHelper = new AdManager(this);
        progressDialog = new ProgressDialog(this);
        episodeHandler = new SeriesDetailsCallback(this);
        isDownloadEnabled = prefManager.isDownloadEnabled();
        downloadsVisible = isDownloadEnabled;

        llPage = findViewById(R.id.ll_page);
        frameShimmer = findViewById(R.id.fl_shimmer);
        tvTitle = findViewById(R.id.tv_page_title);
        tvDirector = findViewById(R.id.tv_directed);
        tvRelease = findViewById(R.id.tv_release);
        tvGenre = findViewById(R.id.tv_genre);
        tvPlot = findViewById(R.id.tv_plot);
        ivFav = findViewById(R.id.iv_fav);
        ivPoster = findViewById(R.id.iv_poster);
        ivStar1 = findViewById(R.id.iv_star_1);
        ivStar2 = findViewById(R.id.iv_star_2);
        ivStar3 = findViewById(R.id.iv_star_3);
        ivStar4 = findViewById(R.id.iv_star_4);
        ivStar5 = findViewById(R.id.iv_star_5);
        RecyclerView episodes = findViewById(R.id.rv_episodes);
        episodes.setLayoutManager(new LinearLayoutManager(this));

        ivFav.setOnClickListener(view -> toggleFavourite());
        findViewById(R.id.ll_play_trailer).setOnClickListener(view -> {
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("stream_id", youtubeId);
            startActivity(intent);
        });
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created here in onCreate rather than when it is needed.
        permissionLauncher = registerForActivityResult(new ScreenResultContract(2), new SeriesDetailsCallback(this));

        loadSeries();
    }

    /**
     * Loads the series info, seasons and episodes again (the lists start empty).
     */
    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // Clearing both lists before the request keeps a reload from appending a second copy of
        // the seasons and episodes. When offline, the method returns before this point and the old
        // lists stay.
        arrayListSeasons.clear();
        arrayListEpisodes.clear();
        new ServerTask(this, new VersionStoreFacade(this, 28), AppSettings.buildRequest("get_series_info",
                "series_id", seriesId, prefManager.getUserName(), prefManager.getPassword())).execute();
    }

    /**
     * Shows the episodes of the chosen season.
     */
    public final void setEpisodes() {
        episodeList.clear();
        for (Episode episode : arrayListEpisodes) {
            // Matching calls equals on the episode's season, so an episode with a null season
            // would throw. With seasonId null, nothing matches and the list shows empty. For
            // example, seasonId "2" keeps only episodes whose season is "2".
            if (episode.season.equals(seasonId)) {
                episodeList.add(episode);
            }
        }
        // Each call builds a new adapter, which replaces the one that reloadData refreshes.
        episodeAdapter = new EpisodeListAdapter(this, episodeList, seriesCover, isDownloadEnabled, new CallbackHandler(this, 34));
        ((RecyclerView) findViewById(R.id.rv_episodes)).setAdapter(episodeAdapter);
    }

    /**
     * Redraws the episodes (their saved positions and download marks).
     */
    public final void reloadData() {
        // The adapter exists only after setEpisodes has run, so before the series loads this does
        // nothing.
        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
    }

    public final void dismissLoading() {
        frameShimmer.removeAllViews();
        frameShimmer.setVisibility(android.view.View.GONE);
        // Dismissing only when the dialog is showing lets this run whether or not the dialog was
        // ever opened.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void toggleFavourite() {
        // Each tap flips the favourite state. A stored favourite is removed and gets the empty
        // heart; an absent one is added as a Series built from the intent's values and gets the
        // filled heart.
        if (dbHelper.checkFav("fav_series", seriesId)) {
            dbHelper.removeFav("fav_series", seriesId);
            ivFav.setImageResource(R.drawable.ic_favorite_border);
        } else {
            dbHelper.addFav("fav_series", new Series(seriesName, seriesId, seriesCover, seriesRating, ""));
            ivFav.setImageResource(R.drawable.ic_favorite);
        }
    }

    /**
     * Whether an episode with this stream id is in the download queue.
     */
    public static boolean isDownloading(String streamId) {
        // Iterating a Collections.synchronizedList requires holding the list's own lock, or the
        // service could change it mid-loop.
        synchronized (DownloadService.downloadItems) {
            for (DownloadEpisode item : DownloadService.downloadItems) {
                // Only entries of type "download_episode" count, so a movie with the same stream
                // id is not reported; null entries are skipped.
                if (item != null && "download_episode".equals(item.downloadType) && streamId.equals(item.streamId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing first keeps repeated resumes from queueing a second copy; the first run comes
        // one second after resume.
        handler.removeCallbacks(downloadRunnable);
        handler.postDelayed(downloadRunnable, 1000);
    }

    @Override
    public final void onPause() {
        // Stopping the posts here keeps the runnable from running while the screen is hidden.
        handler.removeCallbacks(downloadRunnable);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The helper opened in onCreate is closed here, so no database call may come after this.
        dbHelper.close();
        super.onDestroy();
    }
}
