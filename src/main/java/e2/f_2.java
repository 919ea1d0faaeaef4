package e2;

import android.content.SharedPreferences;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import handler.TrialLoginHandler;
import interfaces.ResultListener;
import model.LoginData;
import model.LoginToken;
import items.UserCredentials;
import lantevik.welmetro.activity.TrialAccountActivity;
import navigation.Navigator;

/**
 * Kind 2 is the login that follows a created trial account: on success it stores the trial user
 * and its login like the sign-in screen does and opens the main screen. The fields t, u, v, w, x, y
 * and the members h and r serve media library cases (playback queue state) that only pass them
 * along.
 */
public final class f_2 implements ResultListener {

    public final int kind;
    public final TrialAccountActivity activity;
    public final TrialLoginHandler listener;
    public final String userName;
    public final String userPassword;
    public final String dnsBase;
    public final String userType;

    public Object t, u, v, w, x, y;

    public f_2(TrialAccountActivity activity, TrialLoginHandler listener, String userName, String userPassword,
               String dnsBase, String userType, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
        this.userName = userName;
        this.userPassword = userPassword;
        this.dnsBase = dnsBase;
        this.userType = userType;
    }

    public static Object h(Object player, Object periods, Object current, Object timeline) {
        return null;
    }

    public void r(Object value) {
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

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
        boolean isXui = "xui".equals(userType);
        String userId = activity.databaseHelper.addUser(new UserCredentials("", listener.userName,
                userName, userPassword, dnsBase.replace(" ", ""), isXui ? "xui" : "stream"));
        activity.prefManager.setCurrentUserId(userId);
        activity.prefManager.setLoginDetails(loginData, loginToken);
        activity.prefManager.setLoginType(isXui ? "one_ui" : "stream");
        // Live format is 0 when formats is empty, 2 when it contains "m3u8", and 1 otherwise.
        if (formats.isEmpty()) {
            activity.prefManager.setLiveFormat(0);
        } else {
            activity.prefManager.setLiveFormat(formats.contains("m3u8") ? 2 : 1);
        }
        activity.prefManager.setAnyName(listener.userName);
        SharedPreferences.Editor editor = activity.prefManager.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Navigator.openMainScreen(activity);
    }
}
