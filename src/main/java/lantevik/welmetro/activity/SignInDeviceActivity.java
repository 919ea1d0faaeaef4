/*
 * Shows this device's id and, when online, runs DeviceTask to ask the panel for the accounts bound
 * to that id; the task reports its start and its result to CallbackHandler kind 31. Offline,
 * updateState runs at once and, because userList is still empty, shows the empty view. updateState
 * decides between the list and the empty view only from userList, so whatever fills userList must
 * do so before calling it. The three buttons share SignInDeviceClickListener, told apart by kinds
 * 0 to 2.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.handler.CallbackHandler;
import app.model.DeviceItem;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.SignInDeviceClickListener;

import util.AppSettings;
import common.AsyncTaskExecutor;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * Sign-in with this device's id: the app's panel (get_device_user) lists the accounts bound to
 * the device; tapping one logs in with it. The id is shown so it can be registered on the panel.
 */
public class SignInDeviceActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the list state is updated.
     */
    public static int MODE = 0;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public DatabaseHelper dbHelper;
    public PrefManager prefManager;
    public View emptyView;
    /**
     * A raw list that starts empty in onCreate; it is the only thing updateState tests.
     */
    public ArrayList userList;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(30));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        ((TextView) findViewById(R.id.tv_device_id)).setText(DeviceUtils.getDeviceID(this));
        // One listener class serves all three buttons, and the kind number selects its action.
        findViewById(R.id.iv_back_page).setOnClickListener(new SignInDeviceClickListener(this, 0));
        findViewById(R.id.btn_select_player).setOnClickListener(new SignInDeviceClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInDeviceClickListener(this, 2));

        progressDialog = new ProgressDialog(this);
        // Opened here and closed in onDestroy, so it is usable only between the two.
        dbHelper = new DatabaseHelper(this);
        prefManager = new PrefManager(this);
        userList = new ArrayList<>();
        progressBar = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Offline, no task runs and the spinner is removed at once through updateState.
        if (NetworkUtils.isConnected(this)) {
            new DeviceTask(this, new CallbackHandler(this, 31)).execute();
        } else {
            updateState();
        }
    }

    @Override
    public final void onDestroy() {
        // Closed before the base class's teardown runs.
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Shows the list when it has accounts, else the empty view; the spinner goes either way.
     */
    public final void updateState() {
        // Hides the spinner whatever the outcome; with userList empty, for example offline at
        // start, the list is hidden and the empty view shown.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(userList.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The accounts the panel binds to this device, and the status: "1" when the panel answered,
     * else "0".
     */
    public static final class DeviceTask extends AsyncTaskExecutor {

        public final Context context;
        public final CallbackHandler handler;
        /**
         * Filled in the background and handed over whole; entries parsed before an error are kept.
         */
        public final ArrayList<DeviceItem> devices = new ArrayList<>();

        public DeviceTask(SignInDeviceActivity activity, CallbackHandler handler) {
            super(0);
            this.context = activity.getApplicationContext();
            this.handler = handler;
        }

        @Override
        public final void onPreExecute() {
            handler.onStart();
        }

        @Override
        public final String doInBackground() {
            try {
                // Posts get_device_user with this device's id in the last argument, the slot that
                // SignInCodeActivity fills with the code.
                JSONArray entries = new JSONObject(AppSettings.responsePost("https://panel.example/api.php",
                        new AdManager(context).buildApiRequest("get_device_user", "", "", "", DeviceUtils.getDeviceID(context))))
                        .getJSONArray("GECKO_MACKO_APP");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // Entries without user_type are skipped; a matching entry missing any of the
                    // other three keys throws and ends the loop with "0".
                    if (entry.has("user_type")) {
                        DeviceItem device = new DeviceItem();
                        // user_name fills both name and id, user_password goes to userId and
                        // dns_base to url; user_type is tested but not stored.
                        device.name = entry.getString("user_name");
                        device.id = entry.getString("user_name");
                        device.userId = entry.getString("user_password");
                        device.url = entry.getString("dns_base");
                        devices.add(device);
                    }
                }
                // "1" means the answer was read, even if no entry matched and the list is empty.
                return "1";
            } catch (Exception e) {
                return "0";
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            // Hands the list and the status to the handler; the task does not touch the activity's
            // userList itself.
            handler.onResultLoaded(devices, (String) result);
        }
    }
}
