/*
 * Runs one of 29 numbered actions, or a default one, against a single target object when posted,
 * often through a Handler with a delay. The taskId chosen by the caller decides how the target is
 * cast, so each id must be paired with the right target type. Many ids finish a settings save: the
 * click listeners hide the save label, show a progress bar and post this task after 500 ms to
 * restore them; id 7 pairs with ActionClickListener mode 0 and id 8 with
 * DownloadSettingsClickListener. Other ids resume screen work, start a speed test, load emoji font
 * metadata, deliver queued call results or trigger a periodic reload.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import java.nio.MappedByteBuffer;

import app.adapter.RecyclerAdapter;
import config.AppConfig;
import app.core.MultiRoleHolder;
import app.delegate.AutoRefreshTimer;
import app.delegate.SpeedTestResult;
import app.emoji.FontMetadataLoader;
import app.fonts.FontInfoResult;
import app.typeface.TypefaceFactory;
import util.ActivityUtils;
import app.version.VersionStoreFacade;
import events.ListenerEvent;
import app.work.CallListener;
import app.work.PendingCall;
import app.work.ResultSink;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.RemoveAdsActivity;
import lantevik.welmetro.activity.SettingAutomationActivity;
import lantevik.welmetro.activity.SettingDownloadActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingGeneralActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.PlayBoxActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;

public final class DelayedTask implements Runnable {

    /**
     * Selects the branch in run(); ids above 28, or below 0, fall to the default branch.
     */
    public final int taskId;
    /**
     * Cast inside run() to the type the taskId expects.
     */
    public final Object target;

    public DelayedTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                MultipleScreenActivity activity = ((VuiHolder) this.target).activity;
                // Screen changes are skipped once the activity is finishing, since the post may
                // run after it starts closing.
                if (!activity.isFinishing()) {
                    activity.openPendingScreen(activity.pendingScreen);
                }
                break;
            }
            case 1: {
                MultipleScreenActivity activity = ((VuiHolder) this.target).activity;
                if (!activity.isFinishing()) {
                    activity.restoreScreen(activity.savedScreen);
                }
                break;
            }
            case 2: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) this.target;
                if (!activity.isFinishing()) {
                    // Without a connection the test is not started; the activity shows a toast and
                    // moves to state 5.
                    if (!NetworkUtils.isConnected(activity)) {
                        Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                        activity.setState(5);
                    } else {
                        // The speed test object is created only once and reused on later runs,
                        // keeping the same callback.
                        if (activity.speedTest == null) {
                            SpeedTestResult newTest = new SpeedTestResult(0);
                            newTest.context = activity;
                            newTest.state = 3;
                            activity.speedTest = newTest;
                            newTest.callback = activity.speedCallback;
                        }
                        activity.speedLayout.setVisibility(View.VISIBLE);
                        activity.gaugeLayout.setVisibility(View.VISIBLE);
                        // The activity enters state 3 and the test is given its URL and state 1
                        // before start is called.
                        activity.setState(3);
                        SpeedTestResult speedTest = activity.speedTest;
                        speedTest.url = AppConfig.resolveUrl("https://speedtest.example/uploads/1Mo.dat");
                        speedTest.state = 1;
                        speedTest.start();
                    }
                }
                break;
            }
            case 3:
                ((LinearLayout) this.target).requestFocus();
                break;
            case 4: {
                Activity activity = (PlaylistActivity) this.target;
                if (!activity.isFinishing()) {
                    // Same guarded start as ids 16 and 20 to 27, each for a different activity
                    // type.
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 5:
                // A new RadioTask is created and executed on each run; this branch has no
                // isFinishing check.
                new RadioTask((RadioActivity) this.target, 0).execute();
                break;
            case 6: {
                RemoveAdsActivity activity = (RemoveAdsActivity) this.target;
                activity.loadingView.setVisibility(View.GONE);
                Boolean active = Boolean.TRUE;
                // Boolean.TRUE.equals also gives false when isAdFree is null, so null and FALSE
                // both show the description text and the "not yet" toast.
                boolean removed = active.equals(AppConfig.isAdFree);
                TextView statusText = activity.statusText;
                int messageRes = R.string.remove_ads_active;
                if (removed) {
                    statusText.setText(R.string.remove_ads_active);
                } else {
                    statusText.setText(R.string.remove_ads_desc);
                }
                Toast.makeText(activity, !active.equals(AppConfig.isAdFree) ? R.string.remove_ads_not_yet : messageRes, Toast.LENGTH_LONG).show();
                break;
            }
            case 7: {
                SettingAutomationActivity activity = (SettingAutomationActivity) this.target;
                // Ids 7 to 11 and 13 to 15 repeat this pattern for their own settings activity:
                // show the save label again, hide the progress bar and show a "Save Data" toast.
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 8: {
                SettingDownloadActivity activity = (SettingDownloadActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 9: {
                SettingFormatActivity activity = (SettingFormatActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 10: {
                SettingGeneralActivity activity = (SettingGeneralActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 11: {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 12: {
                // Here the target is a VersionStoreFacade, and the activity is taken from its data.
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) ((VersionStoreFacade) this.target).data;
                // Uses the select label and progress bar rather than the save pair, then refreshes
                // the screen preview image.
                activity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(activity, "Changed screen", 1);
                activity.updateScreenImage();
                break;
            }
            case 13: {
                SettingPlayerActivity activity = (SettingPlayerActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 14: {
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 15: {
                SettingUIActivity activity = (SettingUIActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 16: {
                Activity activity = (SingleStreamActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 17: {
                // Loads the emoji font and builds its metadata, reporting the outcome to the callback
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                // With no callback registered, nothing is fetched or built and the method returns
                // at once.
                synchronized (loader.lock) {
                    if (loader.callback == null) return;
                }

                try {
                    FontInfoResult fetchFontsResult = loader.fetchFontInfo();
                    int resultCode = fetchFontsResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero code, for example 1, throws "fetchFonts result is not OK. (1)",
                    // which the catch below reports to the callback.
                    if (resultCode != 0) {
                        throw new RuntimeException(
                                "fetchFonts result is not OK. ("
                                        + resultCode + ")");
                    }

                    Typeface typeface;
                    MappedByteBuffer buffer;
                    MultiRoleHolder builder;
                    try {
                        // Each Trace section is closed in a finally block, so the begin and end
                        // calls stay paired even when an exception is thrown.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontInfoResult[] fonts = new FontInfoResult[]{fetchFontsResult};
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        try {
                            typeface = TypefaceFactory.impl.i(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        buffer = com.bumptech.glide.d_2.w(loader.context, fetchFontsResult.uri);
                        // A missing buffer or typeface is turned into an exception so that it
                        // takes the same failure path as a bad result code.
                        if (buffer == null || typeface == null)
                            throw new RuntimeException("Unable to open file.");
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            builder = new MultiRoleHolder(typeface, com.bumptech.glide.e_2.s(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may be null by now; in
                    // that case the built result is dropped.
                    synchronized (loader.lock) {
                        com.bumptech.glide.c_2 callback = loader.callback;
                        if (callback != null) callback.K(builder);
                    }
                    // Release runs on both the success and the failure path.
                    loader.release();
                } catch (Throwable ex) {
                    synchronized (loader.lock) {
                        com.bumptech.glide.c_2 callback = loader.callback;
                        if (callback != null) callback.J(ex);
                    }
                    loader.release();
                }
                break;
            }
            case 18: {
                RecyclerAdapter adapter = (RecyclerAdapter) this.target;
                // Passes -1 as the position together with an event carrying code 8.
                adapter.sendEvent(-1, new ListenerEvent(8));
                break;
            }
            case 19: {
                AutoRefreshTimer timer = (AutoRefreshTimer) this.target;
                // The reload happens only when the count reaches 300000: at 299999 nothing
                // happens, at 300000 the controller reloads and the count goes back to 0.
                if (timer.elapsedMs >= 300000) {
                    timer.controller.reload();
                    timer.elapsedMs = 0;
                }
                break;
            }
            case 20: {
                Activity activity = (BlackPantherActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 21: {
                Activity activity = (GlossyActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 22: {
                Activity activity = (HalloweenActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 23: {
                Activity activity = (OneUIActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 24: {
                Activity activity = (PlayBoxActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 25: {
                Activity activity = (RamadanActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 26: {
                Activity activity = (SportsActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 27: {
                Activity activity = (VUIActivity) this.target;
                if (!activity.isFinishing()) {
                    ActivityUtils.runDelayedStart(activity);
                }
                break;
            }
            case 28: {
                PendingCall request = (PendingCall) this.target;
                // The finished flag makes delivery happen once; a later run of the same request
                // does nothing.
                if (!request.finished) {
                    CallListener listener = request.listener;
                    if (listener != null) {
                        listener.onResult(request.result);
                    }
                    // Even without a listener, the request is taken out of its owner's pending
                    // list and marked finished.
                    request.owner.pendingCalls.remove(request);
                    request.finished = true;
                }
                break;
            }
            default:
                ((ResultSink) this.target).deliver(null);
                break;
        }
    }
}
