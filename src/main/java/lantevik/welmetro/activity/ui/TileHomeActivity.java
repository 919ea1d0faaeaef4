package lantevik.welmetro.activity.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;

import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.HelperUtils;

import config.AppConfig;

import prefs.PrefManager;

/**
 * What the Glossy, VibeUI, BlackPanther and MovieUi homes share: tiles that open their screens,
 * and the sections' "last updated" state, shown again when a sync has changed it.
 */
public abstract class TileHomeActivity extends BaseLayoutActivity {

    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    public ImageView ivTvAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    public TextView tvTvAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew;

    /**
     * A tile that opens a screen; the live one opens the online list.
     */
    public final void open(int viewId, Class<?> screen) {
        findViewById(viewId).setOnClickListener(view -> {
            Intent intent = new Intent(this, screen);
            intent.putExtra("pageType", "online");
            startActivity(intent);
        });
    }

    /**
     * A true isLoading (no stored date) shows the section's download state: download icon, no
     * "last updated" text, and the overlays when isSelectLayout.
     */
    public final void updateDateStatus(Boolean isLoading, String type, Boolean isSelectLayout) {
        boolean empty = Boolean.TRUE.equals(isLoading);
        ImageView icon;
        TextView text;
        switch (type) {
            case "date_tv":
                icon = ivTvAutoRenew;
                text = tvTvAutoRenew;
                if (Boolean.TRUE.equals(isSelectLayout)) {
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
        icon.setImageResource(empty ? R.drawable.ic_file_download : R.drawable.ic_repeate);
        text.setText(empty ? "" : HelperUtils.appendTimeSpan(prefManager, type, new StringBuilder().append(getString(R.string.last_updated))));
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConfig.updateDates)) {
            AppConfig.updateDates = false;
            updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_tv"), "date_tv", true);
            updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_movies"), "date_movies", true);
            updateDateStatus(HelperUtils.isEmptyValue(prefManager, "date_series"), "date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }
}
