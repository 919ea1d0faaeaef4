package lantevik.welmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.dispatch2.TaskDispatcher;
import app.handler.CallbackHandler;
import app.store.MultiCallback;
import app.welmetro.handlers.BaseLayoutActivity;

import util.AppSettings;
import common.AsyncTaskExecutor;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import lantevik.welmetro.utils.helper.AdManager;

import listener.StatusListener;

import org.json.JSONObject;

import prefs.PrefManager;

import util.PlaylistFetchTask;

/**
 * First screen. It loads the app's settings from the app's panel and stores them, then hands on to
 * DialogActivity with the gate that applies ("maintenance", "upgrade", "developer", "vpn"), or
 * with none so that it routes by the stored login type. Without a connection, or when the
 * panel does not answer, an error dialog offers Exit (and Retry when offline); when "is_about" is
 * stored as true, a failed check opens the about screen instead.
 */
public class LauncherActivity extends BaseLayoutActivity {

    public ProgressBar progressBar;
    public PrefManager spHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, new MultiCallback(22));
        c_2.E(this);
        c_2.F(this);

        themeBg.setBackgroundResource(PlaylistFetchTask.getBackgroundResource(this));
        ((TextView) findViewById(R.id.tv_version)).setTextColor(ColorUtils.colorTitleSub(this));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version) + " 15.0.0");

        progressBar = findViewById(R.id.pb);
        spHelper = new PrefManager(this);
        if (spHelper.sharedPreferences.getBoolean("splash_audio", true)) {
            MediaPlayer player = MediaPlayer.create(this, R.raw.splash_sound);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        checkServer();
    }

    /**
     * Starts the panel check, or shows the no-internet dialog (with Retry) when offline.
     */
    public final void checkServer() {
        if (NetworkUtils.isConnected(this)) {
            new ServerCheckTask(this, new CallbackHandler(this, 20)).execute();
        } else {
            showErrorDialog(getString(R.string.err_internet_not_connected), getString(R.string.err_check_internet));
        }
    }

    /**
     * The panel answered: DialogActivity takes over with the gate that the stored settings call
     * for, or with none, so it runs the login routing.
     */
    public final void onConnected() {
        SharedPreferences prefs = spHelper.sharedPreferences;
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = manager.getNetworkCapabilities(manager.getActiveNetwork());
        String gate = "";
        if (prefs.getBoolean("is_maintenance", false)) {
            gate = "maintenance";
        } else if (prefs.getInt("app_version", 15) > 15) {
            gate = "upgrade";
        } else if (prefs.getBoolean("block_developer", false)
                && Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            gate = "developer";
        } else if (prefs.getBoolean("block_vpn", false) && ((network != null && network.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                || !TextUtils.isEmpty(System.getProperty("http.proxyHost")))) {
            gate = "vpn";
        }
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("from", gate);
        startActivity(intent);
        finish();
    }

    public final void openAboutScreen() {
        startActivity(new Intent(this, AboutUsActivity.class));
        finish();
    }

    /**
     * The dialog itself is built by TaskDispatcher kind 8.
     */
    public final void showErrorDialog(String title, String message) {
        if (!isFinishing()) {
            new TaskDispatcher(this, title, message, 8).run();
        }
    }

    /**
     * Asks the app's panel for the app's settings and stores them where their readers look; "1"
     * when it answers them, else "0" (the values stored before stand).
     */
    public static final class ServerCheckTask extends AsyncTaskExecutor {

        public final StatusListener listener;
        public final Context context;

        public ServerCheckTask(LauncherActivity activity, StatusListener listener) {
            super(0);
            this.listener = listener;
            this.context = activity.getApplicationContext();
        }

        @Override
        public final void onPreExecute() {
            listener.onStart();
        }

        @Override
        public final String doInBackground() {
            try {
                String json = AppSettings.responsePost("https://panel.example/api.php",
                        new AdManager(context).buildApiRequest("get_app_details", "", "", "", ""));
                JSONObject app = new JSONObject(json).getJSONArray("GECKO_MACKO_APP").getJSONObject(0);
                if (!"1".equals(app.getString("success"))) {
                    return "0";
                }
                SharedPreferences.Editor editor = new PrefManager(context).editor;
                for (String key : new String[]{"app_author", "app_email", "app_website", "app_contact", "app_description"}) {
                    editor.putString(key, app.getString(key));
                }
                for (String key : new String[]{"is_about", "select_xui", "select_stream", "select_playlist", "select_device_id",
                        "select_activation_code", "select_single", "is_local_storage", "is_oven", "is_maintenance",
                        "block_developer", "block_vpn"}) {
                    editor.putBoolean(key, app.getBoolean(key));
                }
                for (String key : new String[]{"is_theme_epg", "ui_theme", "app_version"}) {
                    editor.putInt(key, app.getInt(key));
                }
                editor.apply();
                AppConfig.setAds(app);
                return "1";
            } catch (Exception e) {
                return "0";
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            listener.onServerResponse((String) result);
        }
    }
}
