/*
 * Lists notifications from the shared AppConfig.notifications list, which the adapter reads
 * directly, and refreshes it from the panel API each time the screen opens. loadNotifications
 * builds the request on the main thread and parses the answer in an AsyncTaskExecutor background
 * run. On success it swaps the shared list's contents and refreshes the adapter and the empty
 * view. Row taps go to CallbackHandler with 32.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.handler.CallbackHandler;
import app.ui.list.MixedListAdapter;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import common.AsyncTaskExecutor;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import lantevik.welmetro.utils.helper.AdManager;

import model.NotificationItem;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.AppSettings;

/**
 * The app panel's notifications (AppConfig.notifications), less the hidden ones. A row opens NotificationsWebActivity;
 * its remove text hides it for good (its id goes into "hidden_notify_ids").
 */
public class NotificationsActivity extends BaseLayoutActivity {

    public PrefManager bannerHelper;
    public RecyclerView recyclerView;
    public MixedListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(31));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        bannerHelper = new PrefManager(this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, which is why loadNotifications refills it in
        // place instead of replacing it.
        adapter = new MixedListAdapter(2, AppConfig.notifications, new CallbackHandler(this, 32));
        recyclerView.setAdapter(adapter);
        // Shows whatever the shared list already holds before the network answer arrives.
        updateEmptyState();
        loadNotifications();
    }

    /**
     * Asks the app's panel for its notifications and lists those not in "hidden_notify_ids"; when
     * the panel does not answer, the list stays as it was.
     */
    public final void loadNotifications() {
        // Read once, before the request. With nothing stored the set is empty and every entry is
        // kept.
        Set<String> hidden = bannerHelper.sharedPreferences.getStringSet("hidden_notify_ids", new HashSet<>());
        MultipartBody request = new AdManager(this).buildApiRequest("get_notifications", "", "", "", "");
        // Filled only in doInBackground and read only in onPostExecute, after the background run
        // has ended.
        ArrayList<NotificationItem> loaded = new ArrayList<>();
        new AsyncTaskExecutor(0) {
            @Override
            public Object doInBackground() {
                try {
                    JSONArray entries = new JSONObject(AppSettings.responsePost("https://panel.example/api.php", request))
                            .getJSONArray("GECKO_MACKO_APP");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        // Entries without an id are skipped. An entry with an id but no title,
                        // message or date throws, and the whole load then counts as failed.
                        if (entry.has("id") && !hidden.contains(entry.getString("id"))) {
                            loaded.add(new NotificationItem(entry.getString("id"), entry.getString("title"),
                                    entry.getString("message"), entry.getString("date")));
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    // Any failure, network or JSON, yields "0", and entries already gathered are
                    // discarded.
                    return "0";
                }
            }

            @Override
            public void onPostExecute(Object result) {
                if ("1".equals(result) && !isFinishing()) {
                    // A successful answer with no entries empties the list, so the empty view
                    // shows.
                    AppConfig.notifications.clear();
                    AppConfig.notifications.addAll(loaded);
                    adapter.notifyDataSetChanged();
                    updateEmptyState();
                }
            }
        }.execute();
    }

    /**
     * The list when there are notifications, else the empty view.
     */
    public final void updateEmptyState() {
        boolean empty = AppConfig.notifications.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
