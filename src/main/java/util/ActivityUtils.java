package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.nemosofts.utils.FormatUtils;

import com.gecko.player.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import app.helpers.LimitListener;
import app.ui.list.IndexSelectionListener;
import app.ui.list.PositionListener;
import app.welmetro.handlers.ActionClickListener;

import common.PasswordController;

import dialog.ConfirmCallback;
import dialog.LogoutCallback;
import dialog.ResultCallback;

import dialogs.ScreenSelectListener;

import lantevik.welmetro.activity.DataSyncActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import model.Category;
import model.RadioOption;

import prefs.PrefManager;

/**
 * The app's dialogs (exit, logout, reload, parental password, choice lists) and the automatic
 * data update a home screen starts. {@link #dialog} holds the dialog on screen, so any code can
 * close it with {@link #dismissDialog()}.
 */
public class ActivityUtils {

    public static Dialog dialog;

    /** Recently-added limits offered by the general settings. */
    private static final int[] LIMITS = {10, 20, 30, 40, 50};

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissAll() {
        dismissDialog();
    }

    private static void show(Dialog newDialog) {
        dismissDialog();
        dialog = newDialog;
        dialog.show();
    }

    /** Asks before leaving the app; yes closes every screen of the task. */
    public static void showExitDialog(Activity activity) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.exit)
                .setPositiveButton(R.string.exit, (d, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    public static void confirmExit(Activity activity) {
        showExitDialog(activity);
    }

    public static void exitApp(Activity activity) {
        showExitDialog(activity);
    }

    /** Asks before signing out; yes calls the callback's logout(). */
    public static void showLogoutDialog(Activity activity, LogoutCallback callback) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.logout)
                .setPositiveButton(R.string.logout, (d, which) -> callback.logout())
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    public static void showDialog(Activity activity, LogoutCallback callback) {
        showLogoutDialog(activity, callback);
    }

    public static void showConfirmDialog(Activity activity, ConfirmCallback callback) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.logout)
                .setPositiveButton(R.string.logout, (d, which) -> callback.logout())
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    /**
     * Offers to reload one section ("date_tv", "date_movies" or "date_series"), showing when it was
     * last loaded; yes runs the callback's reload.
     */
    public static void showRefreshDialog(Activity activity, String dateKey, ResultCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.reload_data)
                .setPositiveButton(R.string.do_it_now, (d, which) -> callback.onNavigate())
                .setNegativeButton(R.string.cancel, null);
        String date = new PrefManager(activity).getDate(dateKey);
        if (!date.isEmpty()) {
            builder.setMessage(activity.getString(R.string.last_updated) + " "
                    + FormatUtils.calculateTimeSpan(date));
        }
        show(builder.create());
    }

    /** Live TV has not been loaded yet: offers to load it now. */
    public static void showAlert(Activity activity, ResultCallback callback) {
        showRefreshDialog(activity, "date_tv", callback);
    }

    public static void showUpdateDialog(Activity activity, ResultCallback callback) {
        showAlert(activity, callback);
    }

    /** Asks before deleting; yes runs the action. */
    public static void confirm(Context context, Runnable action) {
        show(new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setPositiveButton(android.R.string.ok, (d, which) -> action.run())
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    /**
     * Asks for the parental-control password before a restricted category opens; the right
     * password calls the controller's unlock().
     */
    public static void showPasswordDialog(Activity activity, PrefManager prefManager,
                                          PasswordController controller) {
        EditText pin = new EditText(activity);
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        AlertDialog passwordDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.parental_control)
                .setView(pin)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        show(passwordDialog);
        passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new ActionClickListener(pin, activity, prefManager, controller, 0));
    }

    public static void requestUnlock(Activity activity, int position, PasswordController controller) {
        showPasswordDialog(activity, new PrefManager(activity), controller);
    }

    public static void launchForResult(Activity activity, int position, PasswordController controller) {
        requestUnlock(activity, position, controller);
    }

    public static void checkPlaylistAccess(Activity activity, int position,
                                           PasswordController controller) {
        requestUnlock(activity, position, controller);
    }

    /**
     * Lists the categories of the filter (1), movie (2), series (3) or live (4) screen; the picked
     * index goes to the listener.
     */
    public static void showSelectionDialog(Activity activity, int kind, PositionListener listener) {
        showCategories(activity, kind, listener::onPositionChanged);
    }

    public static void show(Activity activity, int kind, PositionListener listener) {
        showSelectionDialog(activity, kind, listener);
    }

    public static void showChoice(Activity activity, int kind, IndexSelectionListener listener) {
        showCategories(activity, kind, listener::onPositionChanged);
    }

    private static void showCategories(Activity activity, int kind, IntConsumer listener) {
        ArrayList<?> categories;
        if (kind == 1) {
            categories = ((FilterActivity) activity).categories;
        } else if (kind == 2) {
            categories = ((MovieActivity) activity).items;
        } else if (kind == 3) {
            categories = ((SeriesActivity) activity).categories;
        } else {
            categories = ((LiveTvActivity) activity).categories;
        }
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Category) categories.get(i)).name;
        }
        show(new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> listener.accept(which))
                .create());
    }

    /** Picks how many screens the multiple-screen view shows (1 to 5). */
    public static void showSelectionDialog(Activity activity, ScreenSelectListener listener) {
        String[] counts = {"1", "2", "3", "4", "5"};
        int current = new PrefManager(activity).sharedPreferences.getInt("screen_data", 5);
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.multiple_screen)
                .setSingleChoiceItems(counts, current - 1, (d, which) -> {
                    dismissDialog();
                    listener.onSelected(which + 1);
                })
                .setOnCancelListener(d -> listener.onCancel())
                .create());
    }

    /** A single-choice list of options; the picked option's id goes to the listener. */
    public static void showRadioDialog(Activity activity, ArrayList<RadioOption> options,
                                       int selectedId, String title, IntConsumer listener) {
        String[] labels = new String[options.size()];
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).label;
            if (options.get(i).id == selectedId) {
                checked = i;
            }
        }
        show(new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    dismissDialog();
                    listener.accept(options.get(which).id);
                })
                .create());
    }

    /** Picks a recently-added limit; the listener gets the new value. */
    public static void showLimitDialog(Activity activity, int current, LimitListener listener) {
        String[] labels = new String[LIMITS.length];
        int checked = -1;
        for (int i = 0; i < LIMITS.length; i++) {
            labels[i] = String.valueOf(LIMITS[i]);
            if (LIMITS[i] == current) {
                checked = i;
            }
        }
        show(new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    dismissDialog();
                    listener.onLimitChanged(LIMITS[which]);
                })
                .create());
    }

    /**
     * Starts the automatic data update of an IPTV-server account when it is due: the last update
     * ("update_date", else the live list's load time) is at least "add_data" hours (5 by default)
     * old. The sync screen opens the
     * home again when it is done, so this home closes.
     */
    public static void runDelayedStart(Activity activity) {
        PrefManager prefManager = new PrefManager(activity);
        String loginType = prefManager.getLoginType();
        if (!"one_ui".equals(loginType) && !"stream".equals(loginType)) {
            return;
        }
        long hours = prefManager.sharedPreferences.getInt("add_data", 5);
        long last;
        String updateDate = new DataLoader(activity, 0).data.getString("update_date", "");
        try {
            if (!updateDate.isEmpty()) {
                Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                        .parse(updateDate);
                last = date == null ? 0 : date.getTime();
            } else {
                // Never synced: the live list's load time counts instead.
                String liveDate = prefManager.getDate("date_tv");
                if (liveDate.isEmpty()) {
                    return;
                }
                last = Long.parseLong(liveDate);
            }
        } catch (Exception e) {
            return;
        }
        if (System.currentTimeMillis() - last < TimeUnit.HOURS.toMillis(hours)) {
            return;
        }
        activity.startActivity(new Intent(activity, DataSyncActivity.class));
        activity.finish();
    }

    public static void reload(Activity activity) {
        runDelayedStart(activity);
    }

    public static void showInfoDialog(Activity activity) {
        runDelayedStart(activity);
    }
}
