/*
 * Packs many small deferred actions into one Runnable: the int kind picks a case in run(), and the
 * stored object is cast to the type that case expects. Instances are built with a target and a
 * kind, or with the export-result constructor, which fixes kind 4. They are then handed to
 * something that calls run(), such as AutoHideController's handler, which posts kind 0 to fade its
 * view out. Three cases delegate to private helpers: saving a string queue to preferences,
 * updating a shared meter after a network type change, and logging an export outcome.
 */
package app.ui;

import al.n_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.bumptech.glide.d_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.welmetro.handlers.p0_2;

import app.delegate.e0_2;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Locale;

import lantevik.welmetro.utils.player.CustomPlayerView;

import o9.m_2;

import q4.h_2;
import q4.y_2;

import tj.i_2;
import tj.p_2;

import x1.h0_2;
import x1.s_2;

import x2.e_2;
import x2.f_2;
import x2.r_2;

import xe.i1_2;

import ye.b4_2;
import ye.c4_2;
import ye.g_2;
import ye.v1_2;
import ye.x2_2;

import z2.b0_2;

/**
 * Runnable that performs one of several small actions on its target; {@code kind} selects the action.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the case in run(); values outside 0 to 28 fall through to the default case.
     */
    public final int kind;
    /**
     * Target of the action, cast in each case to the type that case expects; a kind that does not
     * match its target throws ClassCastException in run().
     */
    public final Object thread;

    /**
     * Fixes kind 4, the export-result report; the source argument is not stored.
     */
    public TaskRunner(ch.b_2 exportResult, md.a_2 source) {
        this.kind = 4;
        this.thread = exportResult;
    }

    private final void commitPreferences() {
        n_2 queue = (n_2) this.thread;
        // Holding the deque's lock keeps other code synchronized on it from changing the queue
        // while it is serialized and committed.
        synchronized ((ArrayDeque) queue.v) {
            SharedPreferences.Editor editor = ((SharedPreferences) queue.s).edit();
            String key = (String) queue.u;
            // Every entry is followed by the separator t, so entries a and b with separator , give
            // a,b, and an empty queue stores an empty string.
            StringBuilder builder = new StringBuilder();
            Iterator it = ((ArrayDeque) queue.v).iterator();
            while (true) {
                if (!it.hasNext()) {
                    // commit() writes synchronously, so the running thread blocks until the
                    // preferences are saved.
                    editor.putString(key, builder.toString()).commit();
                    break;
                } else {
                    builder.append((String) it.next());
                    builder.append((String) queue.t);
                }
            }
        }
    }

    private final void onNetworkChanged() {
        s_2 observer = (s_2) this.thread;
        // If the listener obtained from a is null, the change is dropped.
        e_2 listener = (e_2) observer.a.get();
        if (listener == null) {
            return;
        }
        int numericNetworkType = observer.c.b();
        f_2 meter = listener.a;
        synchronized (meter) {
            // Once a type has been recorded, later changes are applied only while e is set.
            if (meter.n != 0) {
                if (!meter.e) {
                    return;
                }
            }
            int previousType = meter.n;
            // Nothing happens when the type is unchanged and the country code o is already known.
            if (previousType != numericNetworkType || meter.o == null) {
                meter.n = numericNetworkType;
                // Types 0, 1 and 8 only update n; the estimate, counters and samples are left as
                // they were.
                if (numericNetworkType != 1 && numericNetworkType != 0 && numericNetworkType != 8) {
                    // The country code is resolved once: the telephony service's network country
                    // ISO, else the default locale's country, passed through F in either case.
                    if (meter.o == null) {
                        Context context = meter.a;
                        String str = h0_2.a;
                        if (context == null) {
                            str = d_2.F(Locale.getDefault().getCountry());
                        } else {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                            if (telephonyManager == null) {
                                str = d_2.F(Locale.getDefault().getCountry());
                            } else {
                                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                                if (TextUtils.isEmpty(networkCountryIso)) {
                                    networkCountryIso = Locale.getDefault().getCountry();
                                }
                                str = d_2.F(networkCountryIso);
                            }
                        }
                        meter.o = str;
                    }
                    // Reports the interval since h (0 when g is not positive) together with i and
                    // the new l, then restarts the interval and clears the counters.
                    meter.l = meter.a(numericNetworkType);
                    meter.d.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    meter.b(meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                    meter.h = elapsedRealtime;
                    meter.i = 0L;
                    meter.k = 0L;
                    meter.j = 0L;
                    r_2 samples = meter.f;
                    // Clearing the sample store f keeps samples from the previous type out of
                    // later estimates.
                    samples.a.clear();
                    samples.c = -1;
                    samples.d = 0;
                    samples.e = 0;
                }
            }
        }
    }

    private final void reportOtelExportResult() {
        ch.b_2 exportResult = (ch.b_2) this.thread;
        // A successful result is logged at debug level, and the failure is never read.
        if (exportResult.b()) {
            Log.d("OneSignalOtel", "OTEL export response received: success");
            return;
        }
        Throwable failure;
        // The failure is read while holding d.
        synchronized (exportResult.d) {
            failure = exportResult.b;
        }
        // Stays unknown when there is no failure, or when the failure has no message.
        String stringValue = "unknown";
        if (failure != null) {
            try {
                // Only failures whose class name passes the E check are probed by reflection for a
                // response.
                if (p_2.E(failure.getClass().getName(), "FailedExportException$HttpExportException", false)) {
                    Object response = failure.getClass().getMethod("getResponse", new Class[0]).invoke(failure, new Object[0]);
                    if (response != null) {
                        Object statusCode = response.getClass().getMethod("statusCode", new Class[0]).invoke(response, new Object[0]);
                        Object statusMessage = response.getClass().getMethod("statusMessage", new Class[0]).invoke(response, new Object[0]);
                        Object responseBody = response.getClass().getMethod("responseBody", new Class[0]).invoke(response, new Object[0]);
                        // A body that is not a byte array is dropped; a byte body is decoded with
                        // the charset in tj.a_2.a.
                        byte[] bodyBytes = responseBody instanceof byte[] ? (byte[]) responseBody : null;
                        String body = bodyBytes != null ? new String(bodyBytes, tj.a_2.a) : null;
                        // For example, status 404, message Not Found and body x give status=404
                        // message=Not Found body=x; a null body, or one that R flags, adds
                        // nothing.
                        stringValue = "status=" + statusCode + " message=" + statusMessage + ((body == null || i_2.R(body)) ? "" : " body=".concat(body));
                    } else {
                        String message = failure.getMessage();
                        if (message != null) {
                            stringValue = message;
                        }
                    }
                } else {
                    String message = failure.getMessage();
                    if (message != null) {
                        stringValue = message;
                    }
                }
            } catch (Throwable th) {
                String message = failure.getMessage();
                if (message != null) {
                    stringValue = message;
                }
            }
        }

        // Logged as an error with the failure attached, which is null when none was recorded.
        Log.e("OneSignalOtel", "OTEL export response received: failed - ".concat(stringValue), failure);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Used by AutoHideController's delayed hide to fade its view to alpha 0.
            case 0:
                ((AutoHideController) this.thread).animateAlpha(0.0f);
                return;
            case 1:
                ((e0_2) this.thread).R();
                return;
            case 2:
                kk.e_2 pending = (kk.e_2) ((p0_2) this.thread).g;
                pending.B = Boolean.TRUE;
                pending.g();
                return;
            case 3:
                m2.f_2 callback = (m2.f_2) this.thread;
                // Under lock a, and unless m is set, each run lowers l by one: reaching exactly 0
                // calls a(), and going below 0 calls c with an IllegalStateException. For example,
                // l = 2 needs two runs before a() is called.
                synchronized (callback.a) {
                    if (!callback.m) {
                        long j = callback.l - 1;
                        callback.l = j;
                        if (j <= 0) {
                            if (j < 0) {
                                callback.c(new IllegalStateException());
                            } else {
                                callback.a();
                            }
                        }
                    }
                }
                return;
            case 4:
                reportOtelExportResult();
                return;
            case 5:
                ((n4.e_2) this.thread).d(false);
                return;
            case 6:
                ((n4.r_2) this.thread).s();
                return;
            case 7:
                ((PlayerView) this.thread).invalidate();
                return;
            case 8:
                n7.d_2.a((n7.d_2) this.thread);
                return;
            case 9:
                ((CarouselLayoutManager) this.thread).o0();
                return;
            case 10:
                m_2 flags = (m_2) this.thread;
                boolean previous = flags.t;
                // stays set only when it was set and u is clear
                flags.t = !((previous && flags.u) || !previous);
                return;
            case 11:
                ob.c_2.a((ob.c_2) this.thread);
                return;
            case 12:
                ((HandlerThread) this.thread).quit();
                return;
            case 13:
                ((q4.e_2) this.thread).n();
                return;
            case 14:
                ((h_2) this.thread).n = -1;
                return;
            case 15:
                y_2 task = (y_2) this.thread;
                task.b();
                return;
            case 16:
                ((CustomPlayerView) this.thread).setCustomErrorMessage(null);
                // Label cleanup runs only when labelView exists; the error message is cleared
                // either way.
                TextView textView = ((CustomPlayerView) this.thread).labelView;
                if (textView != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ((CustomPlayerView) this.thread).setHighlight(false);
                    return;
                }
                return;
            case 17:
                ((r2.c_2) this.thread).z();
                return;
            case 18:
                ((ConstraintTrackingWorker) this.thread).startWork();
                return;
            case 19:
                v1.b_2 holder = (v1.b_2) this.thread;
                // Acts only while c.t is set.
                if (holder.c.t) {
                    holder.a.s.w1(3, false);
                    return;
                }
                return;
            case 20:
                onNetworkChanged();
                return;
            case 21:
                g_2 owner = (g_2) this.thread;
                ok.h_2 handle = owner.d;
                if (handle != null) {
                    i1_2 handleState = (i1_2) handle.t;
                    // m() is called only when neither u nor t is set on the handle state; c is
                    // cleared on every path, including a null handle.
                    if (!handleState.u && !handleState.t) {
                        handle.m();
                    }
                }
                owner.c = null;
                return;
            case 22:
                ((x2_2) this.thread).e();
                return;
            case 23:
                c4_2 scheduler = ((b4_2) this.thread).e;
                scheduler.c.a(new v1_2(scheduler, 8));
                return;
            case 24:
                ((z2.d_2) this.thread).h.l();
                return;
            case 25:
                z2.s_2 counter = (z2.s_2) this.thread;
                counter.m--;
                return;
            case 26:
                b0_2 vsync = (b0_2) this.thread;
                vsync.a.postVsyncCallback(vsync);
                return;
            case 27:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) ((z5.c_2) this.thread).a;
                int currentState = sideSheetBehavior.C;
                // Resets C to 0 only when it is 2; the second test always holds in that case.
                if (currentState == 2 && currentState != 0) {
                    sideSheetBehavior.C = 0;
                    return;
                }
                return;
            case 28:
                commitPreferences();
                return;
            default:
                // Any unlisted kind lands here and expects a z9.y_2: it logs the intent's action
                // and completes b with null, which has no effect if b is already complete.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + ((z9.y_2) this.thread).a.getAction() + " finishing.");
                ((z9.y_2) this.thread).b.trySetResult(null);
                return;
        }
    }

    /**
     * General constructor; kind is not checked, so it must match the target's type.
     */
    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.thread = obj;
    }
}
