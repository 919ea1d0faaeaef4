package app.listener;

import android.content.SharedPreferences;

import androidx.nemosofts.material.Toasty;

import app.model.DeviceItem;

import com.gecko.player.R;

import interfaces.ResultListener;
import model.LoginData;
import model.LoginToken;
import items.UserCredentials;
import lantevik.welmetro.activity.SignInDeviceActivity;
import navigation.Navigator;

/**
 * Kind 26 is the login with a device account picked on the device sign-in screen: on success the
 * device's account is stored as the current user, like a sign-in, and the main screen opens.
 */
public final class ItemRemover implements ResultListener {

    public final int kind;
    public final SignInDeviceActivity activity;
    public final DeviceItem device;
    public final boolean flag;

    public ItemRemover(SignInDeviceActivity activity, DeviceItem device, int kind, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
        this.flag = flag;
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
        String userId = activity.dbHelper.addUser(new UserCredentials("", device.name, device.id,
                device.userId, device.url.replace(" ", ""), "stream"));
        activity.prefManager.setCurrentUserId(userId);
        activity.prefManager.setLoginDetails(loginData, loginToken);
        activity.prefManager.setLoginType("stream");
        // Live format is 0 when formats is empty, 2 when it contains "m3u8", and 1 otherwise.
        if (formats.isEmpty()) {
            activity.prefManager.setLiveFormat(0);
        } else {
            activity.prefManager.setLiveFormat(formats.contains("m3u8") ? 2 : 1);
        }
        activity.prefManager.setAnyName(device.name);
        SharedPreferences.Editor editor = activity.prefManager.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Navigator.openMainScreen(activity);
    }
}
