/*
 * Shows the landscape launch screen and then either one blocking notice dialog or a timed hand-off
 * onward, chosen by the "from" string extra on the starting intent. The notices are "upgrade",
 * "developer", "maintenance" and "vpn", and each is built into the shared static
 * ActivityUtils.dialog. Any other value goes to checkLoginAndNavigate, which reads "login_type"
 * from private preferences and picks a delayed LoginRedirectTask or the login screen. Button taps
 * are handed to listener objects created with a per-button integer, and openSelectPlayer is a
 * static exit that replaces this screen with SelectPlayerActivity.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.decoder.mpegh.ScreenCallbacks;
import androidx.nemosofts.theme.ColorUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.store.MultiCallback;

import app.welmetro.handlers.BaseLayoutActivity;
import base.LoginRedirectTask;
import app.welmetro.handlers.HelperUtils;

import util.ActivityUtils;
import ui.DialogClickListener;
import ui.DialogButtonListener;
import ui.MovieFetchTask;

import java.util.Objects;

import util.PlaylistFetchTask;

import support.compat.TaggedWrapper;

public class DialogActivity extends BaseLayoutActivity {

    /**
     * Passed as the integer code to several listeners and tasks below: the upgrade close button,
     * developer close, MovieFetchTask for developer, and LoginRedirectTask for "single_stream".
     */
    public static final int DEFAULT_STATE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Sets up the shared chrome (background, version label, insets) before branching on the "from"
     * extra, so every dialog appears over the same themed screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the activity is in landscape from its first layout
        // pass.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // The lookups that follow run after super.onCreate, so the layout from getLayoutId must
        // already be attached by then or findViewById returns null.
        EdgeToEdgeHelper.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        MultiCallback insetsListener = new MultiCallback(22);
        // Insets for the edge-to-edge window are delivered to this listener on the background view
        // rather than handled here.
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        c_2.E(this);
        c_2.F(this);

        // The background drawable is chosen at runtime per context instead of fixed in the layout.
        findViewById(R.id.theme_bg).setBackgroundResource((PlaylistFetchTask.getBackgroundResource(this)));
        ((TextView) findViewById(R.id.tv_version)).setTextColor(ColorUtils.colorTitleSub(DialogActivity.this));
        ((TextView) findViewById(R.id.tv_version))
                .setText(getString(R.string.version) + " 15.0.0");

        // The caller must supply the "from" extra; switching on a null String throws
        // NullPointerException before any case is tested.
        switch (getIntent().getStringExtra("from")) {
            // Only the upgrade dialog keeps its confirm button; its close and cancel buttons go
            // through DialogButtonListener around a ScreenCallbacks, while confirm goes to
            // DialogClickListener with 6.
            case "upgrade":
                ScreenCallbacks onClickDialog = new ScreenCallbacks(DialogActivity.this, 19);
                // Skipped for a finishing activity, since showing a dialog whose host window is
                // going away fails with a bad window token.
                if (!isFinishing()) {
                    // ActivityUtils.dialog is a single static slot shared across screens, so any
                    // dialog still held there is dismissed and cleared before this one replaces
                    // it.
                    if (ActivityUtils.dialog != null) {
                        ActivityUtils.dismissDialog();
                        ActivityUtils.dialog = null;
                    }
                    ActivityUtils.dialog = new Dialog(this);
                    // The no-title feature has to be requested before setContentView; requesting
                    // it afterwards makes the platform throw.
                    ActivityUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ActivityUtils.dialog.setContentView(R.layout.dialog_app);

                    ImageView dialogIcon = ActivityUtils.dialog.findViewById(R.id.iv_dialog_icon);
                    dialogIcon.setImageResource(R.drawable.ic_error);
                    // Tilts the icon 10 degrees over 300 ms, then runs MovieFetchTask on it; each
                    // case passes a different integer (12 here, then 0, 2 and 1).
                    dialogIcon.animate().rotation(10)
                            .setDuration(300).withEndAction(new MovieFetchTask(dialogIcon, 12));

                    TextView title = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title);
                    title.setText(getString(R.string.upgrade));
                    TextView subTitle = ActivityUtils.dialog.findViewById(R.id.tv_dialog_msg);
                    subTitle.setText(getString(R.string.its_time_to_upgrade));

                    TextView titleSub = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                    titleSub.setVisibility(View.VISIBLE);
                    titleSub.setText(getString(R.string.upgrade));

                    ActivityUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogButtonListener(onClickDialog, DEFAULT_STATE));

                    TextView btnTryLater = ActivityUtils.dialog.findViewById(R.id.tv_dialog_no);
                    btnTryLater.setText(getString(R.string.cancel));
                    // Close uses state 0 and cancel uses 1 on the same ScreenCallbacks instance,
                    // so that one object serves both buttons.
                    btnTryLater.setOnClickListener(new DialogButtonListener(onClickDialog, 1));

                    TextView btnYes = ActivityUtils.dialog.findViewById(R.id.tv_dialog_yes);
                    btnYes.setText(getString(R.string.do_it_now));
                    btnYes.setOnClickListener(new DialogClickListener(DialogActivity.this, 6));

                    HelperUtils.setDialogBackground(ActivityUtils.dialog, android.R.color.transparent);
                    // The animation style is written into the window attributes before show() so
                    // it applies to the entry transition; requireNonNull fails fast if the dialog
                    // has no window.
                    Objects.requireNonNull(ActivityUtils.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                    ActivityUtils.dialog.show();
                    // Applied after show() so the dialog spans the full width while its height
                    // still follows its content.
                    if (ActivityUtils.dialog.getWindow() != null) {
                        ActivityUtils.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            // Developer, maintenance and vpn notices hide the confirm button and its divider bar,
            // leaving only close and the negative button.
            case "developer":
                if (!isFinishing()) {
                    if (ActivityUtils.dialog != null) {
                        ActivityUtils.dismissDialog();
                        ActivityUtils.dialog = null;
                    }
                    ActivityUtils.dialog = new Dialog(this);
                    ActivityUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ActivityUtils.dialog.setContentView(R.layout.dialog_app);

                    ImageView dialogIcon = ActivityUtils.dialog.findViewById(R.id.iv_dialog_icon);
                    dialogIcon.setImageResource(R.drawable.ic_error);
                    dialogIcon.animate().rotation(10)
                            .setDuration(300).withEndAction(new MovieFetchTask(dialogIcon, DEFAULT_STATE));

                    TextView title = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title);
                    title.setText(getString(R.string.developer_mode));
                    TextView subTitle = ActivityUtils.dialog.findViewById(R.id.tv_dialog_msg);
                    subTitle.setText(getString(R.string.turn_off_developer_mode));

                    TextView titleSub = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                    titleSub.setVisibility(View.VISIBLE);
                    titleSub.setText(getString(R.string.developer_mode));

                    // Across the three single-choice dialogs the DialogClickListener codes run in
                    // pairs per case: developer 0 and 1, vpn 2 and 3, maintenance 4 and 5.
                    ActivityUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(DialogActivity.this, DEFAULT_STATE));

                    TextView btnTryLater = ActivityUtils.dialog.findViewById(R.id.tv_dialog_no);
                    btnTryLater.setText(getString(R.string.try_again_later));
                    btnTryLater.setOnClickListener(new DialogClickListener(DialogActivity.this, 1));

                    ActivityUtils.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                    ActivityUtils.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                    HelperUtils.setDialogBackground(ActivityUtils.dialog, android.R.color.transparent);
                    Objects.requireNonNull(ActivityUtils.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                    ActivityUtils.dialog.show();
                    if (ActivityUtils.dialog.getWindow() != null) {
                        ActivityUtils.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            // Unlike the other notices, the sub-title here carries a separate string from the
            // title.
            case "maintenance":
                if (!isFinishing()) {
                    if (ActivityUtils.dialog != null) {
                        ActivityUtils.dismissDialog();
                        ActivityUtils.dialog = null;
                    }
                    ActivityUtils.dialog = new Dialog(this);
                    ActivityUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ActivityUtils.dialog.setContentView(R.layout.dialog_app);

                    ImageView dialogIcon = ActivityUtils.dialog.findViewById(R.id.iv_dialog_icon);
                    dialogIcon.setImageResource(R.drawable.ic_error);
                    dialogIcon.animate().rotation(10)
                            .setDuration(300).withEndAction(new MovieFetchTask(dialogIcon, 2));

                    TextView title = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title);
                    title.setText(getString(R.string.maintenance));
                    TextView subTitle = ActivityUtils.dialog.findViewById(R.id.tv_dialog_msg);
                    subTitle.setText(getString(R.string.we_are_performing_scheduled));

                    TextView titleSub = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                    titleSub.setVisibility(View.VISIBLE);
                    titleSub.setText(getString(R.string.temporarily_down_for_maintenance));

                    ActivityUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(DialogActivity.this, 4));

                    TextView btnTryLater = ActivityUtils.dialog.findViewById(R.id.tv_dialog_no);
                    btnTryLater.setText(getString(R.string.cancel));
                    btnTryLater.setOnClickListener(new DialogClickListener(DialogActivity.this, 5));

                    ActivityUtils.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                    ActivityUtils.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                    HelperUtils.setDialogBackground(ActivityUtils.dialog, android.R.color.transparent);
                    Objects.requireNonNull(ActivityUtils.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                    ActivityUtils.dialog.show();
                    if (ActivityUtils.dialog.getWindow() != null) {
                        ActivityUtils.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            // The "vpn" case shows the sniffing-detected strings, not anything named for VPNs.
            case "vpn":
                if (!isFinishing()) {
                    if (ActivityUtils.dialog != null) {
                        ActivityUtils.dismissDialog();
                        ActivityUtils.dialog = null;
                    }
                    ActivityUtils.dialog = new Dialog(this);
                    ActivityUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ActivityUtils.dialog.setContentView(R.layout.dialog_app);

                    ImageView dialogIcon = ActivityUtils.dialog.findViewById(R.id.iv_dialog_icon);
                    dialogIcon.setImageResource(R.drawable.ic_error);
                    dialogIcon.animate().rotation(10)
                            .setDuration(300).withEndAction(new MovieFetchTask(dialogIcon, 1));

                    TextView title = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title);
                    title.setText(getString(R.string.sniffing_detected));
                    TextView subTitle = ActivityUtils.dialog.findViewById(R.id.tv_dialog_msg);
                    subTitle.setText(getString(R.string.turn_off_all_sniffers_tools));

                    TextView titleSub = ActivityUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                    titleSub.setVisibility(View.VISIBLE);
                    titleSub.setText(getString(R.string.sniffing_detected));

                    ActivityUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(DialogActivity.this, 2));

                    TextView btnTryLater = ActivityUtils.dialog.findViewById(R.id.tv_dialog_no);
                    btnTryLater.setText(getString(R.string.cancel));
                    btnTryLater.setOnClickListener(new DialogClickListener(DialogActivity.this, 3));

                    ActivityUtils.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                    ActivityUtils.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                    HelperUtils.setDialogBackground(ActivityUtils.dialog, android.R.color.transparent);
                    Objects.requireNonNull(ActivityUtils.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                    ActivityUtils.dialog.show();
                    if (ActivityUtils.dialog.getWindow() != null) {
                        ActivityUtils.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            // Any other "from" value, including the empty string that openSelectPlayer sends,
            // skips the dialogs and routes by login state.
            default:
                checkLoginAndNavigate();
        }
    }

    /**
     * Routes by the stored "login_type", read with "none" as its default. For example,
     * "single_stream" posts LoginRedirectTask with mode 0 after 2000 ms. For "stream" with neither
     * preference check true, it opens login at once with no delay. With nothing stored, "none"
     * falls to the final branch and posts mode 1 after 2000 ms.
     */
    public final void checkLoginAndNavigate() {
        TaggedWrapper json = new TaggedWrapper(this);
        SharedPreferences sharedPreferences = getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getString("login_type", "none").equals("single_stream")) {
            // Posting to the main looper runs the task on the UI thread, and the two-second delay
            // keeps the launch screen on view until then.
            new Handler(Looper.getMainLooper()).postDelayed(new LoginRedirectTask(this, DEFAULT_STATE), 2000);
        } else if (sharedPreferences.getString("login_type", "none").equals("one_ui") ||
                sharedPreferences.getString("login_type", "none").equals("stream")) {
            // For "one_ui" and "stream", a true result from either the first_open or the autologin
            // helper check leads to the same delayed mode-1 redirect.
            if (HelperUtils.isPreferenceEqual(sharedPreferences, "first_open", true, Boolean.TRUE)) {
                new Handler(Looper.getMainLooper()).postDelayed(new LoginRedirectTask(this, 1), 2000);
            } else if (HelperUtils.isPreferenceEqual(sharedPreferences, "autologin", false, Boolean.FALSE)) {
                new Handler(Looper.getMainLooper()).postDelayed(new LoginRedirectTask(this, 1), 2000);
            } else {
                // Reached only for "one_ui" or "stream" when both helper checks fail, and unlike
                // every other branch it navigates synchronously.
                PlaylistFetchTask.navigateToLogin(DialogActivity.this);
            }
        } else {
            // Every login_type other than the three named values ends here.
            new Handler(Looper.getMainLooper()).postDelayed(new LoginRedirectTask(this, 1), 2000);
        }
    }

    /**
     * Back finishes this screen directly and reports the key as consumed, so the base class never
     * sees it; all other keys fall through to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static so listener objects holding a DialogActivity reference can trigger the exit.
     */
    public static void openSelectPlayer(DialogActivity dialogActivity) {
        Intent intent = new Intent(dialogActivity, SelectPlayerActivity.class);
        // With CLEAR_TOP, if SelectPlayerActivity is already in the task, the activities above it
        // are cleared instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // An empty "from" is put explicitly so the extra is present rather than absent for the
        // receiving screen.
        intent.putExtra("from", "");
        dialogActivity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so Back from the
        // player screen does not return to it.
        dialogActivity.finish();
    }
}
