package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.gecko.player.R;

import app.ui.callbacks.GlossyHolderA;
import app.ui.callbacks.GlossyHolderB;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.InsetsPaddingListener;

/**
 * Glossy home: tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons load a section, its bar stepped by androidx.room.k through GlossyHolderA/B.
 */
public class GlossyActivity extends TileHomeActivity {

    public ProgressBar firstBar, secondBar, thirdBar;
    public final Handler firstHandler = new Handler(Looper.getMainLooper());
    public final Handler secondHandler = new Handler(Looper.getMainLooper());
    public final Handler thirdHandler = new Handler(Looper.getMainLooper());
    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setUpHome(insetsKind());
        firstBar = findViewById(R.id.pb_live_tv);
        secondBar = findViewById(R.id.pb_movie);
        thirdBar = findViewById(R.id.pb_serials);
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(view -> loadSection(0));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(view -> loadSection(1));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(view -> loadSection(2));
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, startKind()), 600);
    }

    /**
     * The section's bar (first live TV, second movies, third series) steps from 0 while it loads.
     */
    @Override
    public final void loading(int type) {
        ProgressBar bar = type == 0 ? firstBar : type == 1 ? secondBar : thirdBar;
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        if (type == 0) {
            firstCount = 0;
        } else if (type == 1) {
            secondCount = 0;
        } else {
            thirdCount = 0;
        }
        (type == 0 ? firstHandler : type == 1 ? secondHandler : thirdHandler).postDelayed(stepper(type), 20);
    }

    @Override
    public final void loaded(int type, boolean ok) {
        (type == 0 ? firstBar : type == 1 ? secondBar : thirdBar).setVisibility(View.GONE);
    }

    /** The androidx.room.k step of a bar (0 first, 1 second, 2 third) through this home's holders. */
    public Runnable stepper(int bar) {
        return bar < 2 ? new androidx.room.k(new GlossyHolderA(this), 12 + bar) : new androidx.room.k(new GlossyHolderB(this), 14);
    }

    /** The InsetsPaddingListener kind of this home's root. */
    public int insetsKind() {
        return 49;
    }

    /** The DelayedTask kind that starts this home's loads. */
    public int startKind() {
        return 21;
    }
}
