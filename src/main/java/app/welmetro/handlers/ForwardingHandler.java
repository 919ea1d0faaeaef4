/*
 * Acts as one callback object for many unrelated interfaces. Each constructor sets kind and a
 * target, and the interface methods cast that target and act on it, so an instance only works for
 * the methods that match its target's type; a wrong pairing fails with ClassCastException. Loading
 * callbacks drive the sign-in, trial, feedback and series screens, and audio renderer callbacks
 * post events through the target's eventDispatcher Handler. MediaCodec calls queue buffers,
 * ContentProviderClient calls run a query and release the client, and the Context constructor
 * builds a JSON options object.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.callback.LoginTaskCallback;
import feedback.FeedbackSender;
import app.fragments.SeriesFragment;
import app.listeners.ActionCallback;
import app.listeners.TaskListener;
import app.loader.ServerTask;
import model.UserItem;
import app.ui.callbacks.TaskRunnable;
import util.AppSettings;

import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.TrialAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose callback whose behaviour is selected by {@link #kind}; most methods
 * forward the call to {@link #target}.
 */
public final class ForwardingHandler implements
        TaskListener,
        f2.u_2,
        f8.s1_2,
        i9.l_2,
        oe.i_2,
        o.k,
        yh.g_2,
        ActionCallback,
        m2.j_2,
        m2.l_2,
        o0.a_2
{

    /**
     * Among the methods only onStart reads it, to pick whose progress dialog to show; the int
     * constructor also uses it to build the target.
     */
    public final int kind;
    /**
     * Assigned only in constructors; the constructor taking kind and a boolean leaves it null.
     */
    public Object target;

    /**
     * The renderer callbacks share one pattern: take the target's eventDispatcher and post a
     * runnable carrying the argument only when its Handler field is non-null, so with no Handler
     * the event is dropped instead of run on the caller's thread.
     */
    @Override
    public void x(f2.r0_2 eventTime) {
        f2.q_2 renderer = ((f2.i0_2) target).eventDispatcher;
        Handler handler = renderer.a;
        if (handler != null) {
            handler.post(new f2.o_2(renderer, eventTime, 3));
        }
    }

    /**
     * Kinds 0 and 1 show the sign-in or trial screen's dialog and 12 the feedback sender's dialog.
     * Any other kind treats the target as a SeriesFragment and also marks it loading, which onEnd
     * clears when the result is a success.
     */
    @Override
    public void onStart() {
        switch (kind) {
            case 0:
                ((SignInCodeActivity) target).progressDialog.show();
                break;
            case 1:
                ((TrialAccountActivity) target).progressDialog.show();
                break;
            case 12:
                ((ProgressDialog) ((FeedbackSender) target).progressDialog).show();
                break;
            default:
            {
                SeriesFragment fragment = (SeriesFragment) target;
                fragment.progressDialog.show();
                SeriesFragment.setLoading(fragment, true);
            }
            break;
        }
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void D() {
        ((f2.i0_2) target).onPositionDiscontinuity();
    }

    @Override
    public void k() {
        ((ProgressBar) target).setVisibility(View.GONE);
    }

    /**
     * When both B and C are set, C receives g with AUTO. Then c runs with the task's activity and
     * both fields are nulled, so a repeated call skips the callback.
     */
    @Override
    public void i() {
        g9.d_2 task = (g9.d_2) target;
        g9.f_2 controller = task.z;
        if (controller.B != null) {
            e9.t_2 callback = controller.C;
            if (callback != null) {
                ((da.c_2) callback).g(e9.r_2.AUTO);
            }
        }
        Activity activity = task.x;
        i9.e_2.a("Dismissing fiam");
        controller.c(activity);
        controller.B = null;
        controller.C = null;
    }

    /**
     * onSuccess, onError and onComplete all relay their argument unchanged to the observer held in
     * the target's t field.
     */
    @Override
    public void onSuccess(Object result) {
        ((yh.g_2) ((ji.b_2) target).t).onSuccess(result);
    }

    @Override
    public void f(boolean bufferingState) {
        f2.q_2 renderer = ((f2.i0_2) target).eventDispatcher;
        Handler handler = renderer.a;
        if (handler != null) {
            handler.post(new f2.p_2(renderer, bufferingState));
        }
    }

    @Override
    public void onError(Throwable e) {
        ((yh.g_2) ((ji.b_2) target).t).onError(e);
    }

    @Override
    public void onComplete() {
        ((yh.g_2) ((ji.b_2) target).t).onComplete();
    }

    /**
     * If a.a.o() is true, b is told the panel closed. Otherwise b is told the menu opened, but
     * only if b's onPreparePanel for the options panel returns true.
     */
    @Override
    public void O(o.m_2 menu) {
        j.m0_2 mainMenu = (j.m0_2) target;
        if (mainMenu.a.a.o()) {
            mainMenu.b.onPanelClosed(108, menu);
        } else if (mainMenu.b.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            mainMenu.b.onMenuOpened(108, menu);
        }
    }

    /**
     * Always returns false, so no item is ever consumed here.
     */
    @Override
    public boolean r(o.m_2 menu, MenuItem menuItem) {
        return false;
    }

    /**
     * The error is logged before posting, so it is recorded even when no Handler is set.
     */
    @Override
    public void C(Exception e) {
        x1.a_2.d("DecoderAudioRenderer", "Audio sink error", e);
        f2.q_2 renderer = ((f2.i0_2) target).eventDispatcher;
        Handler handler = renderer.a;
        if (handler != null) {
            handler.post(new f2.o_2(renderer, e, 6));
        }
    }

    @Override
    public void s() {
        ((ProgressBar) target).setVisibility(View.GONE);
    }

    @Override
    public void a(ai.b_2 disposable) {
        di.a_2.e((ji.b_2) target, disposable);
    }

    /**
     * Returns early if the fragment is detached, because requireActivity would throw. Only type
     * "1" counts as success: loading is cleared, the series date stamp is refreshed, a reload
     * starts and a success toast shows; any other value shows a server error.
     */
    @Override
    public void onEnd(String type, String success) {
        SeriesFragment fragment = (SeriesFragment) target;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.progressDialog.dismiss();
        if (type.equals("1")) {
            SeriesFragment.setLoading(fragment, false);
            fragment.helper.updateDate("date_series");
            new FragmentReloadTask(fragment).execute();
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }

        Toasty.makeText(fragment.requireActivity(), fragment.getString(R.string.err_server_not_connected), 0);
    }

    @Override
    public void K() {
    }

    /**
     * Ignores the result if the activity is finishing, then dismisses the dialog and requires
     * success "1" and a non-empty list. The first user is then logged in with a ServerTask to its
     * server URL, using a URL built from its name and password; the result goes to a
     * LoginTaskCallback built with 25 and false.
     */
    @Override
    public void onLoginResult(ArrayList<UserItem> categoryList, String success) {
        SignInCodeActivity activity = (SignInCodeActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (!success.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
            return;
        }

        if (categoryList.isEmpty()) {
            Toasty.makeText(activity, activity.getString(R.string.err_activation_code_incorrect), 0);
            return;
        }
        UserItem category = categoryList.get(0);
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        } else {
            new ServerTask(new LoginTaskCallback(activity, category, 25, false),
                    category.serverUrl,
                    AppSettings.buildUrl(category.userName, category.password)
            ).execute();
        }
    }

    @Override
    public void u(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        f2.q_2 renderer = ((f2.i0_2) target).eventDispatcher;
        Handler handler = renderer.a;
        if (handler != null) {
            handler.post(new f2.o_2(renderer, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }
    }

    @Override
    public void l() {
        ((f2.i0_2) target).hasPendingReportedSkippedSilence = true;
    }

    @Override
    public void m() {
    }

    /**
     * The flag is set before posting, so it holds even when no Handler exists.
     */
    @Override
    public void h(long playoutStartSystemTimeMs) {
        f2.i0_2 renderer = (f2.i0_2) target;
        renderer.hasReportedAudioPositionAdvancing = true;
        f2.q_2 session = renderer.eventDispatcher;
        Handler handler = session.a;
        if (handler != null) {
            handler.post(new f2.o_2(session, playoutStartSystemTimeMs));
        }
    }

    @Override
    public void p() {
    }

    /**
     * Runs the query with the fixed selection "query = ?", whose placeholder is bound from the
     * selection array. A null client or a RemoteException yields null, and the exception is also
     * logged as a warning.
     */
    @Override
    public Cursor w(Uri uri, String[] projection, String[] selection) {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(
                    uri,
                    projection,
                    "query = ?",
                    selection,
                    null,
                    null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void c(int currentWindowIndex) {
        f2.q_2 renderer = ((f2.i0_2) target).eventDispatcher;
        Handler handler = renderer.a;
        if (handler != null) {
            handler.post(new d2.m0_2(currentWindowIndex, 3, renderer));
        }
    }

    @Override
    public void z() {
        ((f2.i0_2) target).onRendererCapabilitiesChanged();
    }

    /**
     * A null client makes this a no-op. Otherwise the checks run in order (AutoCloseable, then
     * ExecutorService, then release), and any failure, checked or not, is rethrown unchanged
     * through sneakyThrow.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) target;
            if (client == null) {
                return;
            }
            if (client instanceof AutoCloseable) {
                ((AutoCloseable) client).close();
            } else if (client instanceof ExecutorService) {
                com.google.android.gms.internal.ads.d_2.D((ExecutorService) client);
            } else {
                client.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void q(f2.r0_2 eventTime) {
        f2.q_2 renderer = ((f2.i0_2) target).eventDispatcher;
        Handler handler = renderer.a;
        if (handler != null) {
            handler.post(new f2.o_2(renderer, eventTime, 4));
        }
    }

    /**
     * Ignores the first argument and returns the target function applied to the second.
     */
    @Override
    public Object j(Object first, Object arg) {
        return ((e8.m_2) target).apply(arg);
    }

    /**
     * Below SDK 31, a y7.f_2 built with 26 is used unless the context is non-null, the SDK is 28
     * or later and the device reports the system feature named in the check. For example, SDK 30
     * without the feature takes that path, while SDK 29 with the feature, or any SDK from 31 on,
     * goes on to the builder with t set.
     */
    @Override
    public m2.k t(e2.f_2 configuration) throws IOException {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 31) {
            Context context = (BaseLayoutActivity) target;
            if (context == null || sdk < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new y7.f_2(26).t(configuration);
            }
        }
        // The track type derived from configuration.v feeds both the log text and the two m2.b_2
        // instances, built with 0 and 1.
        int trackType = u1.k0_2.i(((u1.q_2) configuration.v).n);
        x1.a_2.g("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(x1.h0_2.H(trackType)));
        k6.u_2 builder = new k6.u_2(
                new m2.b_2(trackType, 0),
                new m2.b_2(trackType, 1));
        builder.t = true;
        return builder.t(configuration);
    }

    /**
     * Queues the buffer from offset 0, so the size passed is the filled length.
     */
    @Override
    public void g(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void d(Bundle params) {
        ((MediaCodec) target).setParameters(params);
    }

    @Override
    public void start() {
    }

    @Override
    public void flush() {
    }

    /**
     * Queues a secure buffer from offset 0, with the crypto info taken from info.i.
     */
    @Override
    public void e(int index, a2.d_2 info, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, info.i, presentationTimeUs, flags);
    }


    public ForwardingHandler(
            Object target,
            int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target from kind: 15 gives a j2.d_2, 16 an empty SparseArray, and any other
     * value the result of f8.m0_2.m().
     */
    public ForwardingHandler(
            int kind
    ) {
        this.kind = kind;
        switch (kind) {
            case 15:
                target = new j2.d_2(5, 1.0F, false);
                break;

            case 16:
                target = new SparseArray<>();
                break;

            default:
                target = f8.m0_2.m();
                break;

        }
    }

    public ForwardingHandler(
            TextView textView
    ) {
        this.kind = 7;
        target = new h1.g_2(textView);
    }

    public ForwardingHandler(
            BottomSheetBehavior bottomSheetBehavior
    ) {
        this.kind = 26;
        this.target = bottomSheetBehavior;
        new TaskRunnable(this, 9);
    }

    /**
     * The acquired client may be null, and both w and close accept a null target; within this
     * class the client is released only by close.
     */
    public ForwardingHandler(
            Context context,
            Uri providerUri
    ) {
        this.kind = 29;
        target = context.getContentResolver().acquireUnstableContentProviderClient(providerUri);
    }

    public ForwardingHandler(
            int kind,
            boolean unused) {
        this.kind = kind;
    }

    public ForwardingHandler(
            Context context
    ) {
        this.kind = 23;
        target = new JSONObject();
        putOption(0, "autoplay");
        putOption(0, "mute");
        putOption(0, "controls");
        putOption(1, "enablejsapi");
        putOption(0, "fs");
        String origin = "https://" + context.getPackageName();
        try {
            ((JSONObject) target).put("origin", origin);
        } catch (JSONException e) {
            oe.d_2.e("Illegal JSON value origin: " + origin);
            throw null;
        }
        putOption(0, "rel");
        putOption(3, "iv_load_policy");
        putOption(0, "cc_load_policy");
    }

    /**
     * Only works once the target is the JSONObject set by the Context constructor; a JSONException
     * becomes an unchecked RuntimeException naming the key and the value.
     */
    public void putOption(int value, String name) {
        try {
            ((JSONObject) target).put(name, value);
        } catch (JSONException e) {
            throw new RuntimeException("Illegal JSON value " + name + ": " + value);
        }
    }

    /**
     * Requires an l9.d_2 target and throws IllegalStateException when it is null. a, b and c must
     * exist first, because d to g are each built from all three with 3, 2, 0 and 1 in that order;
     * c alone is not wrapped by h9.a_2.a.
     */
    public p.b3_2 buildComponents() {
        l9.d_2 api = (l9.d_2) target;
        if (api == null) {
            throw new IllegalStateException(l9.d_2.class.getCanonicalName() + " must be set");
        }
        p.b3_2 components = new p.b3_2();
        components.a = h9.a_2.a(new l9.e_2(api, 0));
        components.b = h9.a_2.a(new l9.e_2(api, 2));
        components.c = new l9.e_2(api, 1);
        components.d = h9.a_2.a(new j9.b_2((h9.b_2) components.a,
                (h9.b_2) components.b,
                (l9.e_2) components.c,
                3));
        components.e = h9.a_2.a(new j9.b_2((h9.b_2) components.a,
                (h9.b_2) components.b,
                (l9.e_2) components.c,
                2));
        components.f = h9.a_2.a(new j9.b_2((h9.b_2) components.a,
                (h9.b_2) components.b,
                (l9.e_2) components.c,
                0));
        components.g = h9.a_2.a(new j9.b_2((h9.b_2) components.a,
                (h9.b_2) components.b,
                (l9.e_2) components.c,
                1));
        return components;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
