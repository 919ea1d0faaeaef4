/*
 * Trial sign-in screen, locked to landscape: it builds a user name from the device ID, shows it,
 * and asks the server about that name's trial account when the network is up. The request comes
 * from AdManager.buildApiRequest and is run by an AccountLoader whose result goes to a
 * ForwardingHandler bound to this activity; with no connection only a toast is shown. The static
 * updateActionButton then labels and reveals the add button, and relies on loginText and
 * addButtonLayout, which onCreate assigns.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.ForwardingHandler;
import app.welmetro.handlers.BaseLayoutActivity;
import handlers.TrialClickHandler;
import app.welmetro.handlers.WindowInsetsHandler;

import loader.AccountLoader;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.AdManager;


import theme.ThemeUtils;

public class TrialAccountActivity extends BaseLayoutActivity {

    public DatabaseHelper databaseHelper;
    public PrefManager prefManager;
    public AdManager apiHelper;
    public ProgressDialog progressDialog;

    public TextView messageText;
    public TextView loginText;
    public TextView noteText;
    public LinearLayout addButtonLayout;

    public static final int ORIENTATION_LANDSCAPE = 0;
    /**
     * Holds "N/A" until onCreate replaces it with the device-based name.
     */
    public String userName = "N/A";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_trial;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force-lock the screen orientation to landscape mode
        setRequestedOrientation(ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this); // Enable edge-to-edge display for this activity
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsHandler(4));
        c_2.E(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // The back arrow, the list-users button and the add button share TrialClickHandler, told
        // apart by indexes 0, 1 and 2.
        findViewById(R.id.iv_back_page).setOnClickListener(new TrialClickHandler(this, 0));

        progressDialog = new ProgressDialog(this);
        apiHelper = new AdManager(this);
        prefManager = new PrefManager(this);
        databaseHelper = new DatabaseHelper(this);

        findViewById(R.id.btn_list_users).setOnClickListener(new TrialClickHandler(this, 1));

        String serialNumber = DeviceUtils.getDeviceID(this);
        // Example: a device ID of "a1b2" gives the name "WIXOSA1B2".
        userName = "WIXOS" + serialNumber.toUpperCase();
        TextView textViewUserName = findViewById(R.id.tv_user_name);
        textViewUserName.setText(userName);

        messageText = findViewById(R.id.tv_msg);
        loginText = findViewById(R.id.tv_login_text);
        addButtonLayout = findViewById(R.id.ll_btn_add);
        noteText = findViewById(R.id.tv_msg_note);

        if (NetworkUtils.isConnected(this)) {
            // Sends the action "get_trial" with the user name and three empty fields.
            new AccountLoader(new ForwardingHandler(this, 1), apiHelper.buildApiRequest("get_trial", userName, "", "", "")).execute();
        } else {
            Toasty.makeText(this,getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * True labels the button for creating a trial account and false for logging in to one; in both
     * cases the button is made visible and given handler index 2.
     */
    public static void updateActionButton(TrialAccountActivity activity, boolean isSignUpEnabled) {
        if (isSignUpEnabled) {
            activity.loginText.setText(activity.getString(R.string.create_trial_account));
        } else {
            activity.loginText.setText(activity.getString(R.string.login_trial_account));
        }

        activity.addButtonLayout.setVisibility(View.VISIBLE);
        activity.addButtonLayout.setOnClickListener(new TrialClickHandler(activity,2));
    }

}
