/*
 * Shows an about page in landscape, filling the author, email, website, contact and description
 * fields from strings in the shared preferences held by PrefManager. Any of those values that is
 * missing or empty is shown as "N/A". On TV boxes the on-screen back arrow is hidden. There,
 * onKeyDown handles the remote instead: back finishes the screen and home calls
 * ApplicationUtil.goHome. A ScreenBackCallback is also registered with the back-press dispatcher.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import common.ApplicationUtil;


import app.welmetro.handlers.BaseLayoutActivity;

import prefs.PrefManager;

import app.store.MultiCallback;

public class AboutUsActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the insets are applied.
     */
    public static final int ZERO = 0;

    public TextView tvCompany, tvEmail, tvWebsite, tvContact, tvDescription, tvVersion;
    public PrefManager preferenceHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the request comes before any setup the
        // base class does.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        View themeBg = findViewById(R.id.theme_bg);
        MultiCallback insetsCallback = new MultiCallback(12);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsCallback);
        c_2.E(this);
        c_2.F(this);
        // The background drawable comes from ApplicationUtil.getThemeBackground, so it follows the
        // current theme rather than whatever the layout declares.
        findViewById(R.id.theme_bg).setBackgroundResource(ApplicationUtil.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 1));

        // With the arrow gone on TV boxes, the remote's back key (onKeyDown) and the registered
        // callback are the only ways out of this screen.
        if (DeviceUtils.isTvBox(AboutUsActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        preferenceHelper = new PrefManager(this);
        tvCompany = findViewById(R.id.tv_company);
        tvEmail = findViewById(R.id.tv_email);
        tvWebsite = findViewById(R.id.tv_website);
        tvContact = findViewById(R.id.tv_contact);
        tvDescription = findViewById(R.id.tv_app_des);
        tvVersion = findViewById(R.id.tv_version);

        // Each lookup defaults to "" when the key is absent, and TextUtils.isEmpty treats null and
        // "" alike, so both a missing key and a stored blank display "N/A".
        String author = preferenceHelper.preferences.getString("app_author", "");
        tvCompany.setText(TextUtils.isEmpty(author) ? "N/A" : author);

        String email = preferenceHelper.preferences.getString("app_email", "");
        tvEmail.setText(TextUtils.isEmpty(email) ? "N/A" : email);

        String website = preferenceHelper.preferences.getString("app_website", "");
        tvWebsite.setText(TextUtils.isEmpty(website) ? "N/A" : website);

        String contact = preferenceHelper.preferences.getString("app_contact", "");
        tvContact.setText(TextUtils.isEmpty(contact) ? "N/A" : contact);

        String description = preferenceHelper.preferences.getString("app_description", "");
        tvDescription.setText(TextUtils.isEmpty(description) ? "N/A" : description);

        // The version shown is a literal string; it is not read from preferences like the other
        // fields.
        tvVersion.setText("15.0.0");

        ScreenBackCallback callback = new ScreenBackCallback(this,1);
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so one press finishes the screen once rather than again on
        // release; all other keys fall through to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            ApplicationUtil.goHome(AboutUsActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
