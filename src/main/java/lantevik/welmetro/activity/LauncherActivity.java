package lantevik.welmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.dispatch2.TaskDispatcher;
import app.handler.CallbackHandler;
import app.store.MultiCallback;
import app.welmetro.handlers.BaseLayoutActivity;

import util.AppSettings;
import common.AsyncTaskExecutor;

import edge.EdgeToEdgeHelper;

import lantevik.welmetro.utils.helper.AdManager;

import listener.StatusListener;

import org.json.JSONObject;

import prefs.PrefManager;

import util.PlaylistFetchTask;

/**
 * First screen. It checks that the app's panel answers, then hands on to DialogActivity, which
 * shows a blocking gate or routes by the stored login type. Without a connection, or when the
 * panel does not answer, an error dialog offers Exit (and Retry when offline); when "is_about" is
 * stored as true, a failed check opens the about screen instead.
 */
public class LauncherActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the server answer is handled and before the error dialog is built.
     */
    public static int MODE = 0;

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
     * The panel answered: DialogActivity takes over with no gate, so it runs the login routing.
     */
    public final void onConnected() {
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("from", "");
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
     * Asks the app's panel for this device's entry; "1" when it answers with its list, else "0".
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
                        new AdManager(context).buildApiRequest("get_noads", "", "", "", DeviceUtils.getDeviceID(context)));
                new JSONObject(json).getJSONArray("GECKO_MACKO_APP");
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
