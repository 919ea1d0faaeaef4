/*
 * Runs one of many small deferred actions from a single Runnable type. Each instance stores an
 * integer kind and up to three untyped values, and run() switches on kind, casts those values to
 * the types its branch expects and carries out that action. The creator must pair each kind with
 * values of matching types, or the casts in run() throw ClassCastException. A few branches chain
 * work: kind 14 schedules a new kind-15 instance on a shutdown result, and kind 11 posts a
 * follow-up task and decrements a counter that guards a shared executor. Kinds 22 and 23 complete
 * a settable output future.
 */
package app.dispatch2;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;
import android.window.SurfaceSyncGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.n_2;
import androidx.nemosofts.material.Toasty;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.WorkRequest;

import c7.b_2;

import com.gecko.player.R;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.f1_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.onesignal.core.activities.PermissionsActivity;

import d2.c1_2;
import d2.k1_2;

import app.store.g_2;

import app.welmetro.handlers.a3_2;

import app.welmetro.handlers.DelayedTask;
import handlers.DialogActionListener;

import f1.l_2;
import f1.p_2;

import app.delegate.d0_2;

import f8.d2_2;
import f8.i0_2;
import f8.m0_2;

import i2.k;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import l4.b0_2;
import l4.n0_2;
import l4.t1;
import l4.t_2;
import l4.y_2;

import m4.u_2;

import lantevik.welmetro.activity.LauncherActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import support.compat.s_2;

import q4.t0_2;

import t2.c0_2;

import u1.a1;
import u1.u0_2;

import w8.c_2;

import x6.h_2;
import x6.i_2;

import y6.f_2;

import yi.j_2;

/** Runs one of several deferred actions, selected by {@code kind}, on up to three captured values. */
public final class TaskDispatcher implements Runnable {
    /**
     * Picks the switch branch in run(); any value outside 0 to 23 falls to the default branch.
     */
    public final int kind;
    /**
     * The three captured values are untyped, and their meaning depends entirely on kind.
     */
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * Arguments map in order: obj to first, obj2 to second, obj3 to third, and i becomes kind.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes kind to 3 and stores the event with its backend-encoded form; the context argument is
     * accepted but not kept.
     */
    public TaskDispatcher(b_2 scheduler, i_2 eventRaised, c_2 unusedContext, h_2 encodedEvent) {
        this.kind = 3;
        this.first = scheduler;
        this.second = eventRaised;
        this.third = encodedEvent;
    }

    /**
     * Flushes and then releases the track; the finally block makes the follow-up post and the
     * counter decrement happen even when flush or release throws.
     */
    private final void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.first;
        Handler handler = (Handler) this.second;
        t0_2 audioTrackReleaseTask = (t0_2) this.third;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // Posts the follow-up only while the handler's looper thread is alive, because a dead
            // thread would never run it.
            if (handler.getLooper().getThread().isAlive()) {
                handler.post(new DelayedTask(audioTrackReleaseTask, 18));
            }
            // The shared release executor is shut down once the last pending release finishes.
            synchronized (d0_2.s) {
                // Pre-decrement of the shared pending count: if it was 1 it becomes 0, so the
                // executor is shut down and d0_2.t is cleared; any higher value leaves the
                // executor running.
                if (--d0_2.u == 0) {
                    ExecutorService executorService = d0_2.t;
                    // getClass() serves as a null check and throws NullPointerException if no
                    // executor is set.
                    executorService.getClass();
                    executorService.shutdown();
                    d0_2.t = null;
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PermissionsActivity.a((PermissionsActivity) this.first, (String[]) this.second, (int[]) this.third);
                return;
            case 1:
                n_2 controller = (n_2) this.first;
                View view = (View) this.second;
                androidx.fragment.app.h_2 effect = (androidx.fragment.app.h_2) this.third;
                // Ends the view transition before running the effect.
                controller.a.endViewTransition(view);
                effect.a();
                return;
            case 2:
                ((SettableFuture) this.first).setFuture(WorkerUpdater.updateWorkImpl((WorkManagerImpl) this.second, (WorkRequest) this.third));
                return;
            case 3:
                b_2 scheduler = (b_2) this.first;
                i_2 eventRaised = (i_2) this.second;
                // The event's a field names the transport backend to look up.
                String backendName = eventRaised.a;
                h_2 encodedEventDto = (h_2) this.third;
                scheduler.getClass();
                Logger logger = b_2.f;
                try {
                    // A failed lookup or a throw from decoration or scheduling is only logged as a
                    // warning; the event is not retried here.
                    f_2 backend = scheduler.c.a(backendName);
                    if (backend == null) {
                        String str = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(str);
                        new IllegalArgumentException(str);
                        return;
                    } else {
                        // The backend decorates the encoded event, and the result is handed to
                        // scheduler.e as a c7.a_2 task together with the original event.
                        h_2 decorated = ((v6.b_2) backend).a(encodedEventDto);
                        scheduler.e.y(new c7.a_2(scheduler, eventRaised, decorated, 0));
                        return;
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            case 4:
                com.onesignal.core.internal.application.impl.a_2.b((com.onesignal.core.internal.application.impl.a_2) this.first, (Runnable) this.second, (com.onesignal.core.internal.application.impl.a_2) this.third);
                return;
            case 5:
                c1_2 owner = (c1_2) this.first;
                i0_2 addItemsAction = (i0_2) this.second;
                c0_2 startMedia = (c0_2) this.third;
                g_2 analyticsCollector = owner.c;
                // Example: when items is empty, state.u becomes an empty list while x and y keep
                // their previous values.
                d2_2 items = addItemsAction.g();
                e2.f_2 state = analyticsCollector.v;
                u0_2 player = analyticsCollector.y;
                player.getClass();
                // Both getClass() calls are null checks on the player and the state.
                state.getClass();
                state.u = m0_2.p(items);
                if (!items.isEmpty()) {
                    state.x = (c0_2) items.get(0);
                    startMedia.getClass();
                    state.y = startMedia;
                }
                // w is computed only when it is still null, from the player, the new list, the
                // current x and t.
                if (((c0_2) state.w) == null) {
                    state.w = e2.f_2.h(player, (m0_2) state.u, (c0_2) state.x, (a1) state.t);
                }
                // Always refreshes the state from the player's z0() result, whether or not the
                // list changed.
                state.r(player.z0());
                return;
            case 6:
                k1_2 eventSource = (k1_2) this.first;
                Pair pair = (Pair) this.second;
                c9.f_2 loadData = (c9.f_2) this.third;
                ((g_2) eventSource.t.i).s((Integer) pair.first, (c0_2) pair.second, loadData);
                return;
            case 7:
                k1_2 eventSource2 = (k1_2) this.first;
                Pair pair2 = (Pair) this.second;
                Exception error = (Exception) this.third;
                ((g_2) eventSource2.t.i).x((Integer) pair2.first, (c0_2) pair2.second, error);
                return;
            case 8:
                LauncherActivity context = (LauncherActivity) this.first;
                String title = (String) this.second;
                String message = (String) this.third;
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeDialog).setTitle(title);
                builder.setMessage(message);
                // The dialog cannot be dismissed without pressing a button.
                builder.setCancelable(false);
                String exitLabel = context.getString(R.string.exit);
                // Mode 0 of the listener handles the exit button, and the retry button below uses
                // mode 1.
                DialogActionListener exitListener = new DialogActionListener(context, 0);
                builder.setPositiveButton(exitLabel, exitListener);
                // A retry button is added only when the title exactly equals the not-connected
                // message; every other error offers exit alone.
                if (title.equals(context.getString(R.string.err_internet_not_connected))) {
                    String retryLabel = context.getString(R.string.retry);
                    DialogActionListener retryListener = new DialogActionListener(context, 1);
                    builder.setNegativeButton(retryLabel, retryListener);
                }
                builder.create().show();
                // The message is shown both in the dialog and as a toast.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            case 9:
                SettingClearDataActivity context2 = (SettingClearDataActivity) this.first;
                String table = (String) this.second;
                String msg = (String) this.third;
                DatabaseHelper databaseHelper = context2.cacheHelper;
                // getClass() throws NullPointerException here if the activity has no cache helper.
                databaseHelper.getClass();
                try {
                    // Only rows whose user_id matches the current user are deleted. A thrown
                    // exception is caught, so the dialog is dismissed either way and the toast
                    // reports the failure.
                    databaseHelper.database.delete(table, "user_id=" + databaseHelper.getUserId(), null);
                } catch (Exception ignored) {
                    context2.progressDialog.dismiss();
                    Toasty.makeText(context2, msg + " Failed", 1);
                    return;
                }
                // Success path, reached only when the delete did not throw.
                context2.progressDialog.dismiss();
                Toasty.makeText(context2, msg + " Success", 1);
                return;
            case 10:
                b6.f_2 config = (b6.f_2) this.first;
                com.bumptech.glide.c_2 loaderCallback = (com.bumptech.glide.c_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    e5.d0_2 fontConfig = a.a_2.h(config.t);
                    // A null font config is turned into a RuntimeException so that it reaches the
                    // catch below like any other failure.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    f1.i_2 loader = (f1.i_2) fontConfig.b;
                    // Sets the loader's executor under its lock v before loading starts, so the
                    // load runs on the given pool.
                    synchronized (((p_2) loader).v) {
                        ((p_2) loader).x = threadPoolExecutor;
                    }
                    ((f1.i_2) fontConfig.b).b(new l_2(loaderCallback, threadPoolExecutor));
                } catch (Throwable th) {
                    // On any failure the callback gets the throwable and the pool is shut down,
                    // since no load will use it.
                    loaderCallback.J(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 11:
                releaseAudioTrack();
                return;
            case 12:
                k dispatcher = (k) this.first;
                Object listener = this.second;
                Exception exception = (Exception) this.third;
                ((i2.l_2) listener).x(dispatcher.a, dispatcher.b, exception);
                return;
            case 13:
                k dispatcher2 = (k) this.first;
                Object listener2 = this.second;
                c9.f_2 loadData2 = (c9.f_2) this.third;
                ((i2.l_2) listener2).s(dispatcher2.a, dispatcher2.b, loadData2);
                return;
            case 14:
                ih.b_2 service = (ih.b_2) this.first;
                ch.b_2 executorServiceRef = (ch.b_2) this.second;
                ch.b_2 outTermTask = (ch.b_2) this.third;
                // Clears the service's E flag before starting shutdown of service.v.
                service.E = false;
                ch.b_2 shutdown = service.v.shutdown();
                // Once the shutdown result completes, a kind-15 instance checks it together with
                // executorServiceRef.
                shutdown.f(new TaskDispatcher(executorServiceRef, shutdown, outTermTask, 15));
                return;
            case 15:
                ch.b_2 taskTimmerServiceRef = (ch.b_2) this.first;
                ch.b_2 executorServiceRef2 = (ch.b_2) this.second;
                ch.b_2 outTermTask2 = (ch.b_2) this.third;
                // The output task completes through e() only when both b() calls return true;
                // otherwise a(null) is called.
                if (taskTimmerServiceRef.b() && executorServiceRef2.b()) {
                    outTermTask2.e();
                    return;
                } else {
                    outTermTask2.a(null);
                    return;
                }
            case 16:
                y_2 pendingKeyEvent = (y_2) this.first;
                t_2 controllerInfo = (t_2) this.second;
                KeyEvent keyEvent = (KeyEvent) this.third;
                b0_2 session = pendingKeyEvent.b;
                // If the session accepts this controller, the key event goes to b with both flags
                // false; otherwise H is called on the session implementation with code 1 and a new
                // l4.d0_2 task for the remote controller.
                if (session.i(controllerInfo)) {
                    session.b(keyEvent, false, false);
                } else {
                    n0_2 sessionImpl = session.h;
                    u_2 remoteInfo = controllerInfo.a;
                    // These getClass() calls are null checks on the remote info and the session
                    // implementation.
                    remoteInfo.getClass();
                    sessionImpl.getClass();
                    sessionImpl.H(1, new l4.d0_2(sessionImpl, 9), remoteInfo, true);
                }
                // Clears the pending event in both branches, so the same event is not handled
                // twice.
                pendingKeyEvent.a = null;
                return;
            case 17:
                b0_2 releaseTask = (b0_2) this.first;
                l4.t0_2 mediaSessionTokenSource = (l4.t0_2) this.second;
                l4.u_2 command = (l4.u_2) this.third;
                // Forwards the command to target only while j() returns false; otherwise the
                // branch does nothing.
                if (!releaseTask.j()) {
                    l4.n1 target = releaseTask.t;
                    mediaSessionTokenSource.getClass();
                    wl.b_2.y(target, command);
                    return;
                }
                return;
            case 18:
                a3_2 syncCompat = (a3_2) this.first;
                SurfaceView surfaceView = (SurfaceView) this.second;
                ie.a_2 callback = (ie.a_2) this.third;
                syncCompat.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // Without a root surface control nothing happens, and the callback does not run.
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup syncGroup = d2.i0_2.i();
                    // Keeps the new sync group in syncCompat.t so it stays reachable after this
                    // method returns.
                    syncCompat.t = syncGroup;
                    la.l_2.y(syncGroup.add(rootSurfaceControl, new d7.a_2(3)));
                    // The callback runs only after the root surface has been added to the sync
                    // group.
                    callback.run();
                    k0.e_2.t(rootSurfaceControl, m5.d0_2.c());
                    return;
                }
                return;
            case 19:
                ne.f_2 webView = (ne.f_2) this.first;
                String function = (String) this.second;
                ArrayList args = (ArrayList) this.third;
                // Builds a javascript: URL that calls the named function, with the arguments
                // passed through j_2.R using a comma separator, then loads it in the web view.
                webView.loadUrl("javascript:" + function + "(" + j_2.R(args, ",", null, null, null, 62) + ")");
                return;
            case 20:
                p2.f_2 pages = (p2.f_2) this.first;
                String title2 = (String) this.second;
                p2.e_2 page = (p2.e_2) this.third;
                s_2 pageState = (s_2) pages.u.t;
                p2.u_2 currentPage = pageState.d;
                // The page state's title is updated before the item check, so it changes even when
                // page.r() returns null.
                pageState.c = title2;
                p2.i0_2 item = page.r();
                if (item != null) {
                    p2.n_2 oldData = currentPage.v;
                    int position = page.f();
                    // Stores the item at the page's position in the old data's map and sets N on
                    // the current page.
                    oldData.A.u.put(position, item);
                    currentPage.N = true;
                }
                // k() runs whether or not an item was stored.
                currentPage.k();
                return;
            case 21:
                bf.h_2 writer = (bf.h_2) this.first;
                byte[] bytes = (byte[]) this.second;
                writer.getClass();
                try {
                    ((OutputStream) writer.t).write(bytes);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 22:
                ListenableFuture future = (ListenableFuture) this.first;
                f1_2 output = (f1_2) this.second;
                com.google.common.util.concurrent.b0_2 function2 = (com.google.common.util.concurrent.b0_2) this.third;
                Object result;
                try {
                    // Reads the finished input future's value through o0_2.b; each failure type is
                    // mapped onto the output below.
                    result = com.google.common.util.concurrent.o0_2.b(future);
                } catch (CancellationException ignored) {
                    // Cancellation of the input cancels the output without interrupting it.
                    output.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The output gets the underlying cause; the wrapper itself is used only when
                    // it has no cause.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    output.setException(cause);
                    return;
                } catch (RuntimeException e) {
                    output.setException(e);
                    return;
                } catch (Error e) {
                    output.setException(e);
                    return;
                }
                try {
                    // The output then follows the future returned by the function, and a throw
                    // from the function fails the output.
                    ListenableFuture apply = function2.apply(result);
                    output.setFuture(apply);
                    return;
                } catch (Throwable th) {
                    output.setException(th);
                    return;
                }
            case 23:
                f1_2 outputFuture = (f1_2) this.first;
                je.h_2 callable = (je.h_2) this.second;
                t1 value = (t1) this.third;
                try {
                    // Skips the work entirely once the output has been cancelled.
                    if (!outputFuture.isCancelled()) {
                        callable.run();
                        // The output gets the captured value only after run() returns normally;
                        // any throwable from run() goes into the output instead.
                        outputFuture.set(value);
                    }
                    return;
                } catch (Throwable th) {
                    outputFuture.setException(th);
                    return;
                }
            default:
                // Kinds outside 0 to 23 arrive here.
                FirebaseMessagingService messagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                try {
                    messagingService.handleIntent(intent);
                    return;
                } finally {
                    // The task is completed with a null result even when handleIntent throws,
                    // though that exception still propagates to the caller.
                    taskCompletionSource.setResult(null);
                }
        }
    }
}
