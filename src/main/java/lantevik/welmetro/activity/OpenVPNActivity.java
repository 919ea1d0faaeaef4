/*
 * Collects a profile name, config URL, user name and password. addProfile validates the first two,
 * then downloads the config with OkHttp on a new thread. The result code goes to VpnFileResultTask
 * on the UI thread, and the screen closes only when the profile was saved.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.VpnFileResultTask;

import edge.EdgeToEdgeHelper;

import lantevik.welmetro.utils.helper.ProfileStore;

import model.VpnProfile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import theme.ThemeUtils;

/**
 * Adds an OpenVPN profile: fetches its config file from a URL and saves it with a name and the
 * account for it. The outcome is reported by VpnFileResultTask: 0 saved, 1 not a config file,
 * 2 the file could not be fetched.
 */
public class OpenVPNActivity extends BaseLayoutActivity {

    public EditText nameInput, urlInput, userInput, passwordInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_open_vpn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(38));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);
        userInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        findViewById(R.id.ll_btn_add).setOnClickListener(view -> addProfile());
    }

    /**
     * Checks the name and URL, then fetches the config off the main thread.
     */
    public final void addProfile() {
        String name = nameInput.getText().toString().trim();
        String url = urlInput.getText().toString().trim();
        // The name is checked first, so when both fields are empty only the name gets the error
        // and focus.
        if (TextUtils.isEmpty(name)) {
            nameInput.setError(getString(R.string.err_cannot_empty));
            nameInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            urlInput.setError(getString(R.string.err_cannot_empty));
            urlInput.requestFocus();
            return;
        }
        VpnProfile profile = new VpnProfile();
        profile.name = name;
        profile.source = url;
        profile.username = userInput.getText().toString().trim();
        // Only the password is not trimmed, so its leading or trailing spaces are kept.
        profile.password = passwordInput.getText().toString();
        new Thread(() -> {
            int result;
            // The request is built inside the resource expression, so an invalid URL throws into
            // the catch below and reports 2. The response is closed on every path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-success status or a missing body counts as an unreachable file.
                String config = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                if (config == null) {
                    result = 2;
                } else if (!config.contains("remote")) {
                    result = 1;
                } else {
                    profile.config = config;
                    // Only a file that passed the check is attached to the profile and stored.
                    new ProfileStore(this).addProfile(profile);
                    result = 0;
                }
            } catch (Exception e) {
                result = 2;
            }
            runOnUiThread(new VpnFileResultTask(this, result));
            // On 1 or 2 the screen stays open so the inputs can be corrected.
            if (result == 0) {
                finish();
            }
        }).start();
    }
}
