package app.callback;

import android.content.SharedPreferences;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import interfaces.ResultListener;
import items.UserCredentials;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.LoginData;
import model.LoginToken;
import model.UserItem;
import navigation.Navigator;
import prefs.PrefManager;

/**
 * Login with the account an activation code stands for (kind 25). On success the account and its
 * login are stored as the sign-in screen stores them, and the home screen opens.
 */
public final class LoginTaskCallback implements ResultListener {

    public final SignInCodeActivity activity;
    public final UserItem account;
    public final int kind;

    public LoginTaskCallback(SignInCodeActivity activity, UserItem account, int kind, boolean unused) {
        this.activity = activity;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    /**
     * Any status other than "1" shows the login error and stores nothing.
     */
    @Override
    public void onLoginResult(String status, LoginData loginData, LoginToken loginToken, String formats) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (!status.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), 0);
            return;
        }
        boolean isXui = "xui".equals(account.type);
        PrefManager prefManager = new PrefManager(activity);
        String userId = new DatabaseHelper(activity).addUser(new UserCredentials("", account.name,
                account.userName, account.password, account.serverUrl.replace(" ", ""), isXui ? "xui" : "stream"));
        prefManager.setCurrentUserId(userId);
        prefManager.setLoginDetails(loginData, loginToken);
        prefManager.setLoginType(isXui ? "one_ui" : "stream");
        // Live format is 0 when formats is empty, 2 when it contains "m3u8", and 1 otherwise.
        if (formats.isEmpty()) {
            prefManager.setLiveFormat(0);
        } else {
            prefManager.setLiveFormat(formats.contains("m3u8") ? 2 : 1);
        }
        prefManager.setAnyName(account.name);
        SharedPreferences.Editor editor = prefManager.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Navigator.openMainScreen(activity);
    }
}
