package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import adapter.SelectAdapter;

import app.handler.CallbackHandler;
import app.loader.ServerTask;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.ClickDispatcher;
import app.welmetro.handlers.InsetsPaddingListener;

import edge.EdgeToEdgeHelper;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.AppSettings;

/**
 * Sign-in with a server URL, user name and password. The "from" extra "xtream" marks an XUI login
 * (login type "one_ui"); "stream" a plain Xtream one. The login runs as a ServerTask reporting to
 * CallbackHandler kind 27, which saves the account and opens the home screen.
 */
public class SignInActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the login start is shown.
     */
    public static int MODE = 0;

    public EditText nameInput, userInput, passwordInput, urlInput, optionEdit;
    public View optionLayout;
    public SelectAdapter optionAdapter;
    public boolean isXui;
    public boolean passwordVisible;
    public PrefManager prefManager;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(28));
        c_2.E(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        isXui = "xtream".equals(getIntent().getStringExtra("from"));
        prefManager = new PrefManager(this);
        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);

        nameInput = findViewById(R.id.et_any_name);
        userInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        urlInput = findViewById(R.id.et_url);
        optionLayout = findViewById(R.id.ll_option);
        optionEdit = findViewById(R.id.et_option);

        ImageView visibility = findViewById(R.id.iv_visibility);
        visibility.setOnClickListener(new ClickDispatcher(5, this, visibility));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> openSelectPlayer());
        findViewById(R.id.ll_btn_login).setOnClickListener(view -> login());
        findViewById(R.id.tv_trial).setOnClickListener(view -> startActivity(new Intent(this, TrialAccountActivity.class)));
    }

    /**
     * Checks the fields and starts the login. An empty field is flagged and focused; without a
     * connection only a toast is shown.
     */
    public final void login() {
        EditText[] fields = {nameInput, urlInput, userInput, passwordInput};
        for (EditText field : fields) {
            field.setError(null);
        }
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.err_cannot_empty));
                field.requestFocus();
                return;
            }
        }
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        String url = urlInput.getText().toString().replace(" ", "");
        new ServerTask(new CallbackHandler(this, 27), url,
                AppSettings.getLoginBody(userInput.getText().toString(), passwordInput.getText().toString())).execute();
    }

    /**
     * Back to the login picker.
     */
    public final void openSelectPlayer() {
        startActivity(new Intent(this, SelectPlayerActivity.class));
        finish();
    }

    /**
     * Enabled shows the login icon; disabled swaps it for the progress spinner.
     */
    public final void setButtonState(boolean enabled) {
        findViewById(R.id.iv_login).setVisibility(enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_login).setVisibility(enabled ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_btn_login).setEnabled(enabled);
    }

    @Override
    public final void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }
}
