/*
 * Starts the launcher activity after the device boots, if the user's auto-start setting allows it.
 * onReceive accepts the standard boot-completed action and two quick-boot power-on actions, one of
 * them vendor-specific. From N onward it also accepts the locked-boot action, but only when
 * RECEIVE_BOOT_COMPLETED checks as granted; before N, the standard action is the one that needs
 * that check. An accepted broadcast reads the "auto_start" flag from private preferences and then
 * starts the intent from createLaunchIntent. Every exception is swallowed, so a failed launch ends
 * the receiver quietly instead of crashing it.
 */
package lantevik.welmetro.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import permissions.PermissionUtils;

import lantevik.welmetro.activity.LauncherActivity;

import support.compat.TaggedWrapper;

public class BootReceiver extends BroadcastReceiver {

    /**
     * Builds the intent with a new task, because a receiver has no activity task to start into. On
     * Q and later it also clears any existing task, and on S and later it marks the activity as a
     * new document.
     */
    public static Intent createLaunchIntent(Context context) {
        final Intent launch = new Intent(context, LauncherActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        return launch;
    }

    @SuppressLint({"UnsafeProtectedBroadcastReceiver", "UnsafeIntentLaunch"})
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null){
            return;
        }

        final String action = intent.getAction();
        final boolean isBoot1 = action.equals(Intent.ACTION_BOOT_COMPLETED);
        final boolean isBoot2 = action.equals("android.intent.action.QUICKBOOT_POWERON");
        final boolean isBoot3 = action.equals("com.htc.intent.action.QUICKBOOT_POWERON");
        boolean isBoot4 = false;

        // Locked-boot completion exists only from N, so the accepted actions depend on the SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isBoot4 = action.equals(Intent.ACTION_LOCKED_BOOT_COMPLETED);
            if (isBoot4) {
                try {
                    final int receive = PermissionUtils.checkPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED);
                    // A permission check that throws counts as not granted, so the locked-boot
                    // action is then rejected.
                    isBoot4 = isBoot4 && receive == PackageManager.PERMISSION_GRANTED;
                } catch (Exception ex) {
                    isBoot4 = false;
                }
            }
            // On N and later, the standard boot action and both quick-boot actions pass without
            // any permission check; only the locked-boot action needs it.
            if (!(isBoot1 || isBoot4 || isBoot2 || isBoot3)) {
                return;
            }
        } else {
            boolean permissionGranted = false;
            if (isBoot1) {
                try {
                    final int receive = PermissionUtils.checkPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED);
                    permissionGranted = receive == PackageManager.PERMISSION_GRANTED;
                } catch (Exception ex) {
                    permissionGranted = false;
                }
            }
            // Example: before N, BOOT_COMPLETED with the permission denied returns here, while a
            // quick-boot action passes whatever the permission state.
            if (!((isBoot1 && permissionGranted) || isBoot2 || isBoot3)) {
                return;
            }
        }

        try {
            TaggedWrapper taggedWrapper = new TaggedWrapper(context);
            final SharedPreferences sp_setting = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditor = sp_setting.edit();
            // A missing key defaults to true, so auto start stays on until the setting is stored
            // as false.
            boolean autoStartEnabled = sp_setting.getBoolean("auto_start", true);
            if (!autoStartEnabled) {
                return;
            }
            try {
                // Each launch failure is caught on its own and ignored; the launch is never
                // retried.
                final Intent launch = createLaunchIntent(context);
                context.startActivity(launch);
            } catch (SecurityException ex) {
                // is the RECEIVE_BOOT_COMPLETED permission added to the Manifest?
            } catch (ActivityNotFoundException ex) {
                // is there an activity matching the action and category?
            } catch (Exception ex) {
                // generic - just in case
            }
        }catch (Exception e){
        }
    }
}
