package androidx.nemosofts.material;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.gecko.player.R;

import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.WebActivity;

/**
 * Click handler of several screens, picked by kind: the back arrows go back through the screen's
 * back dispatcher, 12 adds a VPN profile, 14 opens the terms page, 17 adds a user through the
 * login picker.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int s;
    public final Object t;

    public ScreenClickListener(Object target, int kind) {
        this.t = target;
        this.s = kind;
    }

    @Override
    public void onClick(View view) {
        ComponentActivity activity = (ComponentActivity) t;
        switch (s) {
            case 12:
                activity.startActivity(new Intent(activity, OpenVPNActivity.class));
                return;
            case 14: {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://player.example/terms");
                intent.putExtra("page_title", activity.getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                return;
            }
            case 17: {
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                // 1, 2, 4, 13, 15, 16 and 18: the back arrow of About, CatchUp, CatchUpLive,
                // Profile, Setting, SettingClearData and Web
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
