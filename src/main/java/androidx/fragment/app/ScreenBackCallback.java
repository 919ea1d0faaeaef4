package androidx.fragment.app;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;

import lantevik.welmetro.activity.WebActivity;

import util.ActivityUtils;

/**
 * Back-press callback shared by the screens; kind names the screen and so what back does there,
 * the same as that screen's back key: 1, 10 and 20 close the screen; 2, 3, 17 and 18 ask before
 * exiting; 7 asks to confirm; 11, 13, 22, 24 and 29 (home and entry screens) exit the app; 4 and 5
 * hand back to the player's own key handling; 19 walks the web history first.
 */
public final class ScreenBackCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int kind;

    public ScreenBackCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2:
            case 3:
            case 17:
            case 18:
                ActivityUtils.showExitDialog(activity);
                return;
            case 4:
            case 5:
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return;
            case 7:
                ActivityUtils.confirmExit(activity);
                return;
            case 11:
            case 13:
            case 22:
            case 24:
            case 29:
                ActivityUtils.exitApp(activity);
                return;
            case 19:
                WebActivity webActivity = (WebActivity) activity;
                if (webActivity.webView != null && webActivity.webView.canGoBack()) {
                    webActivity.webView.goBack();
                } else {
                    webActivity.finish();
                }
                return;
            default:
                activity.finish();
        }
    }
}
