/*
 * Takes an activation code, checks it and the network on the UI thread, and then runs CodeTask.
 * CodeTask posts the code to the panel API in the background, turns the matching entries into
 * UserItems and hands the list and a status string to ForwardingHandler kind 0. The handler gets
 * onStart before the request and onLoginResult after it, through the task's pre- and post-execute
 * steps. Back opens SelectPlayerActivity and finishes this screen.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.ForwardingHandler;
import app.welmetro.handlers.InsetsPaddingListener;

import util.AppSettings;
import common.AsyncTaskExecutor;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.AdManager;

import model.UserItem;

import org.json.JSONArray;
import org.json.JSONObject;

import theme.ThemeUtils;

/**
 * Sign-in with an activation code. The app's panel (get_activation_code) answers the account the
 * code stands for; ForwardingHandler kind 0 then logs in with it.
 */
public class SignInCodeActivity extends BaseLayoutActivity {

    public EditText codeInput;
    public ProgressDialog progressDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(29));
        c_2.E(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        progressDialog = new ProgressDialog(this);
        codeInput = findViewById(R.id.et_code);
        // Finishing after starting the picker keeps this screen from staying under it.
        findViewById(R.id.iv_back_page).setOnClickListener(view -> {
            startActivity(new Intent(this, SelectPlayerActivity.class));
            finish();
        });
        findViewById(R.id.ll_btn_login).setOnClickListener(view -> login());
    }

    /**
     * Asks the panel for the account of the typed code; an empty code is flagged instead.
     */
    public final void login() {
        // The code is trimmed, so a code of only spaces counts as empty; the trimmed code is what
        // gets sent.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeInput.setError(getString(R.string.err_cannot_empty));
            codeInput.requestFocus();
            return;
        }
        // No request is made while offline, and the toast is the only feedback.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CodeTask(this, new ForwardingHandler(this, 0), code).execute();
    }

    /**
     * The panel's answer as accounts (an entry with user_type is one account) and its status:
     * "1" when the panel answered, else "0".
     */
    public static final class CodeTask extends AsyncTaskExecutor {

        /**
         * The application context is what the API request builder receives.
         */
        public final Context context;
        public final ForwardingHandler handler;
        public final String code;
        /**
         * Filled in doInBackground and read in onPostExecute; if parsing fails partway, the
         * entries added before the error stay in it.
         */
        public final ArrayList<UserItem> accounts = new ArrayList<>();

        public CodeTask(SignInCodeActivity activity, ForwardingHandler handler, String code) {
            super(0);
            this.context = activity.getApplicationContext();
            this.handler = handler;
            this.code = code;
        }

        @Override
        public final void onPreExecute() {
            handler.onStart();
        }

        @Override
        public final String doInBackground() {
            try {
                // The response must be a JSON object with an array under GECKO_MACKO_APP; a failed
                // post, bad JSON or a missing key throws, and the task returns "0".
                JSONArray entries = new JSONObject(AppSettings.responsePost("https://panel.example/api.php",
                        new AdManager(context).buildApiRequest("get_activation_code", "", "", "", code)))
                        .getJSONArray("GECKO_MACKO_APP");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // Entries without user_type are skipped; an entry that has it but lacks any of
                    // the other four keys throws, which ends the loop with "0".
                    if (entry.has("user_type")) {
                        // user_name fills both the second and third UserItem arguments, and the
                        // first is an empty string.
                        accounts.add(new UserItem("", entry.getString("user_name"), entry.getString("user_name"),
                                entry.getString("user_password"), entry.getString("dns_base"), entry.getString("user_type")));
                    }
                }
                // "1" only means the answer could be read, so an answer with no matching entries
                // still gives "1" with an empty list.
                return "1";
            } catch (Exception e) {
                return "0";
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            // The list is passed on "0" too, and then it may hold the entries parsed before the
            // failure.
            handler.onLoginResult(accounts, (String) result);
        }
    }
}
