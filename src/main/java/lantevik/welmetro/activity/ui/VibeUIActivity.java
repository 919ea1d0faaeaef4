package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.gecko.player.R;

import app.welmetro.handlers.MultiActionCallback;

/**
 * VibeUI home: tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings, with a pager of pages on top; the refresh buttons load a section, and the home is built again on its first page.
 */
public class VibeUIActivity extends TileHomeActivity {

    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_vibe_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setUpHome(54);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(view -> loadSection(0));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(view -> loadSection(1));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(view -> loadSection(2));
    }

    /** A loaded section shows from the first page: MultiActionCallback.onReload recreates the home. */
    @Override
    public final void loaded(int type, boolean ok) {
        if (ok) {
            new MultiActionCallback(this, 0).onReload();
        }
    }
}
