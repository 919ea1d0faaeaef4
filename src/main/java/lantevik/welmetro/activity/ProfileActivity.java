/*
 * Shows the account details kept in PrefManager: display name, active and maximum connections,
 * expiry date, username, a message and the account status. Every value is read once in onCreate,
 * with no reload on resume. The on-screen back arrow is hidden on TV boxes, where the remote's
 * back key is used instead, and onKeyDown maps back to finish and home to ThemeHelper.goHome.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import prefs.PrefManager;

import theme.ThemeHelper;


public class ProfileActivity extends BaseLayoutActivity {

    public TextView profileNameView;
    public TextView activeConnectionsView;
    public TextView cardExpiryView;
    public TextView cardNameView;
    public TextView profileNoteView;
    public TextView activeStatusView;
    public TextView noneStatusView;

    public PrefManager session;

    /**
     * Passed to setRequestedOrientation; Android reads the value 0 as landscape.
     */
    public static final int DEFAULT_MODE = 0;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(DEFAULT_MODE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(14));

        c_2.E(this);
        c_2.F(this);

        session = new PrefManager(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 13));
        // TV boxes lose the on-screen back arrow; the back key in onKeyDown still closes the
        // screen.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileNameView = findViewById(R.id.tv_profile_name);
        activeConnectionsView = findViewById(R.id.tv_active_connections);
        cardExpiryView = findViewById(R.id.tv_card_expiry);
        cardNameView = findViewById(R.id.card_any_name);
        profileNoteView = findViewById(R.id.tv_profile_note);
        activeStatusView = findViewById(R.id.tv_active);
        noneStatusView = findViewById(R.id.tv_active_none);
        
        profileNameView.setText(session.getName());
        
        // Builds "active / max", for example "1 / 3"; missing preferences fall back to empty
        // strings, giving just " / ".
        String activeConnectionsStr = session.preferences.getString("active_cons", "") + " / " +
                session.preferences.getString("max_connections", "");
        activeConnectionsView.setText(activeConnectionsStr);
        
        // Converts the stored expiry value into a full month name, a two-digit day and a
        // four-digit year.
        String expiryDateStr = FormatUtils.convertIntToDate(session.getExpiryDate(), "MMMM dd, yyyy");
        cardExpiryView.setText(expiryDateStr);
        
        cardNameView.setText(session.getUsername());
        
        profileNoteView.setText(session.preferences.getString("message", ""));
        
        // The comparison is exact and case-sensitive: only "Active" shows the active badge.
        if (session.preferences.getString("status", "").equals("Active")) {
            activeStatusView.setVisibility(View.VISIBLE);
            noneStatusView.setVisibility(View.GONE);
        } else {
            activeStatusView.setVisibility(View.GONE);
            noneStatusView.setVisibility(View.VISIBLE);
            // For any other status the raw status text is shown, which is empty when no status is
            // stored.
            noneStatusView.setText(session.preferences.getString("status", ""));
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled: back closes this screen and home calls
        // ThemeHelper.goHome, both consuming the event; other keys go to the default handling.
        if (event.getAction()==KeyEvent.ACTION_DOWN){
            if (keyCode== KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode== KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
