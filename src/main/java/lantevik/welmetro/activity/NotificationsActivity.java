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

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * The received notifications (AppConfig.notifications). A row opens NotificationsWebActivity;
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
        adapter = new MixedListAdapter(2, AppConfig.notifications, new CallbackHandler(this, 32));
        recyclerView.setAdapter(adapter);
        updateEmptyState();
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
