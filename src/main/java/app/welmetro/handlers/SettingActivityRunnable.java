/*
 * Runnable that carries out one settings-menu action, picked by kind at construction, against the
 * settings activity. Most kinds start another screen of the app; kinds 0 and 1 open a web page
 * screen with an address and a localized title, 7 and 14 open system settings, 9 builds the
 * parental control dialog, 18 sends feedback, and any kind other than 0 to 19 opens the UI
 * settings. Each run builds a fresh Intent, so nothing is shared between runs.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.gecko.player.R;

import app.parental.ParentalControlDialog;
import feedback.FeedbackSender;
import lantevik.welmetro.activity.AboutUsActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.RemoveAdsActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingAutomationActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.SettingDownloadActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingGeneralActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.WebActivity;

public final class SettingActivityRunnable implements Runnable {

    /**
     * Selects the action; values 0 to 19 each have their own case.
     */
    public final int kind;
    public final SettingActivity activity;

    public SettingActivityRunnable(SettingActivity settingActivity, int i) {
        this.kind = i;
        this.activity = settingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SettingActivity settingActivity = this.activity;
        // Cases 2, 3, 4, 6, 8, 10 to 13, 15 to 17 and 19, along with the default, only start one
        // screen of this app with no extras; adding a screen means a new case before the default,
        // because the default already takes every unmatched kind.
        switch (kind) {
            case 0: {
                int code = SettingActivity.defaultCode;
                // WebActivity receives the page address under "web_url" and the title under
                // "page_title", here taken from string resources so it follows the device
                // language.
                Intent intent = new Intent(settingActivity, WebActivity.class);
                intent.putExtra("web_url", "https://player.example/privacy-policy");
                intent.putExtra("page_title", settingActivity.getResources().getString(R.string.privacy_policy));
                settingActivity.startActivity(intent);
                return;
            }
            case 1: {
                int code = SettingActivity.defaultCode;
                Intent intent = new Intent(settingActivity, WebActivity.class);
                // Same screen as kind 0 with another address and the terms-and-conditions title.
                intent.putExtra("web_url", "https://player.example/terms");
                intent.putExtra("page_title", settingActivity.getResources().getString(R.string.terms_and_conditions));
                settingActivity.startActivity(intent);
                return;
            }
            case 2: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, AboutUsActivity.class));
                return;
            }
            case 3: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, RemoveAdsActivity.class));
                return;
            }
            case 4: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingFormatActivity.class));
                return;
            }
            case 5: {
                int code = SettingActivity.defaultCode;
                Intent intent = new Intent(settingActivity, OpenVPNProfileActivity.class);
                // The "from" extra carries "app" to the profile screen this opens.
                intent.putExtra("from", "app");
                settingActivity.startActivity(intent);
                return;
            }
            case 6: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, NotificationsActivity.class));
                return;
            }
            case 7: {
                int code = SettingActivity.defaultCode;
                // Opens the system notification settings for this app
                try {
                    Intent intent = new Intent();
                    // sdkInt is the running device's API level, not the level the app was built
                    // for.
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 26 and above have a screen for one app's notification settings, selected
                    // by the package extra; older versions fall back to the app details screen,
                    // addressed by a package: URI built from this app's package name.
                    if (sdkInt >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", settingActivity.getPackageName());
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + settingActivity.getPackageName()));
                    }
                    // Both branches share this one startActivity call inside the try.
                    settingActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 8: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingClearDataActivity.class));
                return;
            }
            case 9: {
                int code = SettingActivity.defaultCode;
                // The dialog is only constructed here, with the activity, and no reference to it
                // is kept.
                new ParentalControlDialog(settingActivity);
                return;
            }
            case 10: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, ProfileActivity.class));
                return;
            }
            case 11: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, NetworkSpeedActivity.class));
                return;
            }
            case 12: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingMultiScreenActivity.class));
                return;
            }
            case 13: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingAutomationActivity.class));
                return;
            }
            case 14: {
                int code = SettingActivity.defaultCode;
                // Opens the system Wi-Fi settings through an implicit action rather than a class
                // of this app.
                settingActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 15: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingTimeFormatActivity.class));
                return;
            }
            case 16: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingPlayerActivity.class));
                return;
            }
            case 17: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingDownloadActivity.class));
                return;
            }
            case 18: {
                int code = SettingActivity.defaultCode;
                // FeedbackSender is built with the activity and handed the localized feedback
                // string.
                new FeedbackSender(settingActivity).send(settingActivity.getString(R.string.feedback));
                return;
            }
            case 19: {
                int code = SettingActivity.defaultCode;
                settingActivity.startActivity(new Intent(settingActivity, SettingGeneralActivity.class));
                return;
            }
            default: {
                settingActivity.startActivity(new Intent(settingActivity, SettingUIActivity.class));
                return;
            }
        }
    }
}
