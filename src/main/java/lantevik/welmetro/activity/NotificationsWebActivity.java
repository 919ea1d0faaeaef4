/*
 * Shows one notification full screen, with its title in the header and its message rendered by a
 * WebView, read from the shared list at the shared position.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import model.NotificationItem;

import theme.ThemeUtils;

/**
 * One notification in full: the entry at AppConfig.notificationPosition, its message shown as
 * HTML.
 */
public class NotificationsWebActivity extends BaseLayoutActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(32));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        // A position outside the list, e.g. -1, or one left over after the list shrank, closes the
        // screen at once. The return keeps get() from being reached.
        if (AppConfig.notificationPosition < 0 || AppConfig.notificationPosition >= AppConfig.notifications.size()) {
            finish();
            return;
        }
        NotificationItem item = AppConfig.notifications.get(AppConfig.notificationPosition);
        ((TextView) findViewById(R.id.tv_page_title)).setText(item.title);
        ((WebView) findViewById(R.id.web)).loadDataWithBaseURL(null, item.message, "text/html", "utf-8", null);
    }
}
