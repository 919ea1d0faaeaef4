/*
 * Packs one deferred action into a Runnable: the int kind picks which branch of run() executes,
 * and target and argument are cast to the types that branch expects. The branches cover finishing
 * a scheduled job, adding a back-press lifecycle observer, forwarding media-metrics events, fading
 * lock overlays, updating player engine state, swapping video surfaces, loading episode
 * thumbnails, clearing cached data and notifying listeners. Kind 21 posts a new instance of kind
 * 22 to a Handler, so the routed audio device is read on the calling thread and applied on the
 * handler's thread. Apart from its three final fields, an instance keeps no state, and each call
 * to run() repeats its branch.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import androidx.fragment.app.m0_2;
import androidx.nemosofts.material.Toasty;
import androidx.room.c0_2;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.gecko.player.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.e0_2;

import playback.ExoPlayerEngine;
import playback.MediaItemHolder;
import playback.PlaybackState;
import playback.PlayerEventArgs;
import playback.PlayerLock;
import playback.PlayerSession;
import playback.PlaylistTimeline;
import playback.PositionUpdate;
import playback.ReuseEvaluation;

import component.BackPressCallback;
import component.BackPressHandler;

import app.welmetro.handlers.ExoPlayerLiveRunnable;
import app.welmetro.handlers.MultiActionCallback;
import app.welmetro.handlers.OnFadeEnd;

import app.delegate.AudioRouteCallback;
import app.delegate.AudioRouteFactory;
import app.delegate.AudioRouteHolder;
import app.delegate.RendererSession;
import app.delegate.SessionOwner;
import app.delegate.TargetDelegate;

import futures.PendingValue;

import app.ui.list.EpisodeListAdapter;
import app.ui.list.EpisodeViewHolder;

import java.util.Arrays;
import java.util.List;

import collections.ItemRemover;

import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import support.compat.TaggedWrapper;

import app.core.MultiRoleHolder;

import media.AudioDeviceArg;
import media.MediaItemArg;
import media.MediaItemInfo;
import media.WindowInfo;

import common.ConstantsHolder;

import routing.AudioRouteState;

import app.store.AnalyticsCollector;
import app.store.AnalyticsSink;
import app.store.IndexedConsumer;

import renderer.TrackRendererHolder;
import renderer.TrackRendererOwner;

import download.DownloadItem;
import download.DownloadManager;
import download.DownloadTaskHolder;

import state.DownloadState;

import events.ListenerEvent;
import events.ListenerHolder;

import registry.ListenerRegistry;

import listeners.ListenerCallback;

import validation.Checks;

import source.PeriodKey;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds 0 to 28 have their own cases and any other value,
     * negative ones included, falls to the listener fan-out in the default case.
     */
    public final int kind;
    /**
     * Cast to a different type by each branch, so a target whose type does not fit the kind fails
     * with ClassCastException only when run() executes, not at construction.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores all three values without checks; any type mismatch shows up later as a cast failure
     * in run().
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each case returns right after its work, so no branch falls through into the next one.
     */
    @Override public final void run() {
        switch (this.kind) {

            case 9: {
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // Passing false as needsReschedule reports the job as complete and asks the
                // scheduler not to retry it.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 10: {
                final m0_2 activity = (m0_2) target;
                BackPressHandler backPressHandler = (BackPressHandler) argument;
                // The observer is given both the handler and the activity, so the back-press
                // handling is tied to that activity's lifecycle.
                activity.getLifecycle().addObserver(new BackPressCallback(0, backPressHandler, activity));
                return;
            }

            case 11: {
                AnalyticsSink analyticsSink = (AnalyticsSink) target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) argument;
                // Kinds 11 to 15 each forward exactly one media-metrics event to the sink's
                // playbackSession; the argument must be the event class that matches the kind.
                analyticsSink.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                return;
            }
            case 12: {
                AnalyticsSink analyticsSink = (AnalyticsSink) target;
                NetworkEvent networkEvent = (NetworkEvent) argument;
                analyticsSink.playbackSession.reportNetworkEvent(networkEvent);
                return;
            }
            case 13: {
                AnalyticsSink analyticsSink = (AnalyticsSink) target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) argument;
                analyticsSink.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            }
            case 14: {
                AnalyticsSink analyticsSink = (AnalyticsSink) target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) argument;
                analyticsSink.playbackSession.reportPlaybackMetrics(playbackMetrics);
                return;
            }
            case 15: {
                AnalyticsSink analyticsSink = (AnalyticsSink) target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) argument;
                analyticsSink.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                return;
            }
            case 16: {
                ExoPlayerActivity activity = (ExoPlayerActivity) target;
                OnFadeEnd callback = (OnFadeEnd) argument;
                // Fades the lock overlay to fully transparent over 200 ms, and the callback runs
                // only after the animation finishes, not when it starts.
                activity.lockOverlayContent.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(callback)
                        .start();
                return;
            }
            case 17: {
                ExoPlayerLiveActivity activity1 = (ExoPlayerLiveActivity) target;
                ExoPlayerLiveRunnable callback1 = (ExoPlayerLiveRunnable) argument;
                // Same 200 ms fade as kind 16, applied to the live activity's overlay with its own
                // end callback.
                activity1.lockOverlayContent.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(callback1)
                        .start();
                return;
            }
            case 18: {
                final RendererSession rendererSession = (RendererSession) target;
                PlayerEventArgs playerEventArgs = (PlayerEventArgs) argument;
                SessionOwner sessionOwner = rendererSession.owner;
                String deviceInfo = ConstantsHolder.DEVICE_INFO;
                // Takes the event arguments off the engine's pendingEvents list.
                ItemRemover.remove(((PlayerSession) sessionOwner).engine.pendingEvents, playerEventArgs);
                return;
            }
            case 19: {
                final RendererSession rendererSession = (RendererSession) target;
                MediaItemArg playerEventArgs = (MediaItemArg) argument;
                SessionOwner sessionOwner = rendererSession.owner;
                String deviceInfo = ConstantsHolder.DEVICE_INFO;
                ExoPlayerEngine exoPlayerEngine = ((PlayerSession) sessionOwner).engine;
                // The format is stored on the engine before event 1009 is sent, and that event is
                // stamped with the reading-period time.
                exoPlayerEngine.audioFormat = playerEventArgs;
                AnalyticsCollector analyticsCollector = exoPlayerEngine.analyticsCollector;
                analyticsCollector.sendEvent(analyticsCollector.readingEventTime(), 1009, new IndexedConsumer(6));
                return;
            }
            case 20: {
                final RendererSession rendererSession = (RendererSession) target;
                PlayerLock playerLock = (PlayerLock) argument;
                // Acquires the lock only to wait for any writer holding it
                synchronized (playerLock) {
                }
                SessionOwner sessionOwner = rendererSession.owner;
                String deviceInfo = ConstantsHolder.DEVICE_INFO;
                ExoPlayerEngine exoPlayerEngine = ((PlayerSession) sessionOwner).engine;
                AnalyticsCollector analyticsCollector = exoPlayerEngine.analyticsCollector;
                // Event 1013 is stamped with the time of the current playing period and is sent
                // before audioFormat is cleared, so the stored format is still set while the event
                // is sent.
                analyticsCollector.sendEvent(
                        analyticsCollector.eventTime((PeriodKey) analyticsCollector.periodTracker.playingPeriod), 1013, new IndexedConsumer(2));
                exoPlayerEngine.audioFormat = null;
                return;
            }
            case 21: {
                final MultiRoleHolder audioRouteHolder = (MultiRoleHolder) target;
                AudioRouting listener = (AudioRouting) argument;
                // getRoutedDevice() can return null when no device is routed; in that case nothing
                // is posted and the current route stays as it is.
                AudioDeviceInfo routedDevice = listener.getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) audioRouteHolder.tertiary).post(new DispatchRunnable(22, audioRouteHolder, routedDevice));
                }
                return;
            }
            case 22: {
                final MultiRoleHolder audioRouteHolder = (MultiRoleHolder) target;
                AudioDeviceInfo preferredDevice = (AudioDeviceInfo) argument;
                // If no callback is registered in quaternary, the new device is ignored.
                if (((AudioRouteCallback) audioRouteHolder.quaternary) == null) {
                    return;
                }
                AudioRouteState audioRouteState = ((AudioRouteHolder) ((TargetDelegate) audioRouteHolder.secondary).target).routeState;
                if (audioRouteState == null) {
                    return;
                }
                // The route is rebuilt only when the device differs from the one already stored,
                // so repeated callbacks for the same device do not trigger an update.
                if (!preferredDevice.equals(audioRouteState.routedDevice)) {
                    audioRouteState.routedDevice = preferredDevice;
                    // The device is stored first, and the new route is then built from the saved
                    // context and attributes together with that device.
                    audioRouteState.update(
                            AudioRouteFactory.fromDevice((Context) audioRouteState.context, (AudioDeviceArg) audioRouteState.attributes, preferredDevice));
                }
                return;
            }
            case 23: {
                EpisodeListAdapter adapter = (EpisodeListAdapter) target;
                EpisodeViewHolder holder = (EpisodeViewHolder) argument;

                String imageUrl = adapter.seriesCover;
                // A null or empty cover URL shows the placeholder right away, without starting a
                // Picasso request.
                if (TextUtils.isEmpty(imageUrl)) {
                    holder.thumbnail.setImageResource(R.drawable.placeholder_horizontal); // Placeholder drawable
                } else {
                    RequestCreator ir = Picasso.get().load(imageUrl);
                    // Every thumbnail is decoded at 450 by 300 and center-cropped to fill that
                    // box, and the placeholder drawable is also shown while it loads and if
                    // loading fails.
                    ir.resize(450, 300);
                    ir.centerCrop();
                    ir.placeholder(R.drawable.placeholder_horizontal); // Placeholder drawable
                    ir.error(R.drawable.placeholder_horizontal); // Error drawable

                    // The null callback means no success or error hook is called after the request
                    // finishes.
                    ir.into(holder.thumbnail, null);
                }
                return;
            }
            case 24: {
                final TrackRendererHolder trackRendererHolder = (TrackRendererHolder) target;
                MediaItemArg audioFormat = (MediaItemArg) argument;
                TrackRendererOwner trackRendererOwner = trackRendererHolder.owner;
                // A session is acquired only while the owner has at least one active prepare and
                // the holder has not been released; otherwise the format is dropped.
                if (trackRendererOwner.prepareCount != 0 && !trackRendererHolder.released) {
                    Looper looper = trackRendererOwner.playbackLooper;
                    // getClass() throws NullPointerException if there is no playback looper, so
                    // the failure happens before any session is acquired.
                    looper.getClass();
                    trackRendererHolder.session = trackRendererOwner.acquireSession(looper, trackRendererHolder.eventDispatcher, audioFormat, false);
                    // Adding the holder only after its session is set means the owner's holders
                    // list never contains a holder without a session from this path.
                    trackRendererOwner.holders.add(trackRendererHolder);
                }
                return;
            }
            case 25: {
                Activity activity = (Activity) target;
                MultiActionCallback callback = (MultiActionCallback) argument;

                // Cached data is cleared first, then three date keys are blanked in the
                // preferences file, and only then is the callback told to reload.
                DataLoader dataLoader = new DataLoader(activity, 0);
                dataLoader.clearData();
                TaggedWrapper taggedWrapper = new TaggedWrapper(activity);
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit();
                // Each key is set to an empty string rather than removed, so a later read gets ""
                // instead of its default value.
                editor.putString("date_tv", "");
                editor.apply();
                editor.putString("date_movies", "");
                editor.apply();
                editor.putString("date_series", "");
                editor.apply();

                // Called last, so the reload sees the cleared data and the blank dates.
                callback.onReload();
                return;
            }
            case 26: {
                c0_2 executor = (c0_2) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                } finally {
                    // Placed in finally so that b() runs on the target even when the runnable
                    // throws; the exception still propagates after it.
                    executor.b();
                }
                return;
            }
            case 27:
                ((TypefaceTarget) target).setTypeface((Typeface) argument);
                return;
            case 28: {
                DownloadTaskHolder taskHolder = (DownloadTaskHolder) target;
                DownloadItem downloadItem = (DownloadItem) argument;
                TargetDelegate delegate = taskHolder.delegate;
                Uri uri = downloadItem.uri;
                ((DownloadState) ((DownloadManager) delegate.target).tracker.states.get(uri)).load(true);
                return;
            }

            case 0: {
                // --- Texture update fan-out ---
                CategoryAdapter holder = (CategoryAdapter) target;
                SurfaceTexture src = (SurfaceTexture) argument;

                SurfaceTexture oldTexture = holder.surfaceTexture;
                Surface oldSurface = holder.surface;

                // The new Surface is built before anything is released, so the sessions can switch
                // to it before the old objects go away.
                Surface newSurface = new Surface(src);
                holder.surfaceTexture = src;
                holder.surface   = newSurface;

                // Each session's engine is moved to the new surface before the old texture and
                // surface are released; releasing them first would leave engines drawing to
                // released objects.
                for (PlayerSession p : holder.sessions) {
                    p.engine.setVideoSurface(newSurface);
                }

                // Null checks cover the first update, when no earlier texture or surface exists
                // yet.
                if (oldTexture != null) oldTexture.release();
                if (oldSurface != null) oldSurface.release();
                return;
            }
            case 1: {
                Activity act = (Activity) target;
                Dialog subDialog = (Dialog) argument;

                // Passes the activity and the dialog to Toasty.show.
                Toasty.show(act ,subDialog);
                return;
            }
            case 2: {
                // Kind 2 mirrors kind 26 with the roles swapped: here the runnable is the target
                // and the object whose b() is called in finally is the argument.
                Runnable runnable = (Runnable) target;
                c0_2 executor = (c0_2) argument;
                try {
                    runnable.run();
                } finally {
                    executor.b();
                }
                return;
            }
            case 3:
                // Kinds 3 to 5 pass both values to the overload of WorkManagerTasks.a that matches
                // their types.
                WorkManagerTasks.a((WorkerWrapper) target, (ListenableFuture) argument);
                return;
            case 4:
                WorkManagerTasks.a((List) target, (ConstraintTracker) argument);
                return;
            case 5:
                WorkManagerTasks.a((WorkForegroundRunnable) target, (SettableFuture) argument);
                return;
            case 6:
                ((e0_2) target).k((ListenableFuture) argument);
                return;
            case 7:
                ((e0_2) target).h((PendingValue) argument);
                return;

            // --- Applies a playback info update once no acknowledgement is pending ---
            case 8: {
                ExoPlayerEngine exoPlayerImplInternal = (ExoPlayerEngine) target;
                PositionUpdate playbackInfoUpdate = (PositionUpdate) argument;
                boolean z = true;
                // Subtracts the acknowledgements this update carries; for example, 3 pending minus
                // 2 leaves 1 and nothing is applied, and a later update carrying 1 brings the
                // count to 0 and applies its state.
                int i = exoPlayerImplInternal.pendingOperationAcks - playbackInfoUpdate.operationAcks;
                exoPlayerImplInternal.pendingOperationAcks = i;
                if (playbackInfoUpdate.hasPendingDiscontinuity) {
                    // The discontinuity flag and its reason are kept even when acks remain
                    // pending, so a later update that reaches zero can still report them.
                    exoPlayerImplInternal.pendingDiscontinuityReason = playbackInfoUpdate.discontinuityReason;
                    exoPlayerImplInternal.pendingDiscontinuity = true;
                }
                if (i == 0) {
                    MediaItemInfo mediaItemInfo = ((PlaybackState) playbackInfoUpdate.playbackInfo).timeline;
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, the masking window index is
                    // reset to -1 and its position to 0.
                    if (!exoPlayerImplInternal.playbackInfo.timeline.isEmpty() && mediaItemInfo.isEmpty()) {
                        exoPlayerImplInternal.maskingWindowIndex = -1;
                        exoPlayerImplInternal.maskingWindowPositionMs = 0;
                    }
                    if (!mediaItemInfo.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) mediaItemInfo).timelines);
                        // checkState fails if the playlist's child timelines and the engine's
                        // media source holders differ in count; otherwise the timeline at index i
                        // goes to holder i.
                        Checks.checkState(asList.size() == exoPlayerImplInternal.mediaSourceHolders.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((MediaItemHolder) exoPlayerImplInternal.mediaSourceHolders.get(i2)).timeline = (MediaItemInfo) asList.get(i2);
                        }
                    }
                    // Passed unchanged to updatePlaybackInfo whenever no discontinuity is
                    // reported.
                    long j = -9223372036854775807L;
                    if (exoPlayerImplInternal.pendingDiscontinuity) {
                        boolean bothEmpty = ((PlaybackState) playbackInfoUpdate.playbackInfo).timeline.isEmpty()
                                && exoPlayerImplInternal.playbackInfo.timeline.isEmpty();
                        boolean equals = ((PlaybackState) playbackInfoUpdate.playbackInfo).periodId.equals(exoPlayerImplInternal.playbackInfo.periodId);
                        boolean samePosition = ((PlaybackState) playbackInfoUpdate.playbackInfo).discontinuityStartPositionUs
                                == exoPlayerImplInternal.playbackInfo.positionUs;
                        // A pending discontinuity is suppressed when both timelines are empty, or
                        // when the period is the same and the discontinuity start equals the
                        // current position.
                        if (bothEmpty || equals && samePosition) {
                            z = false;
                        }
                        if (z) {
                            // The window index is read before updatePlaybackInfo is called.
                            windowIndex = exoPlayerImplInternal.currentWindowIndex();
                            if (!mediaItemInfo.isEmpty() && !((PlaybackState) playbackInfoUpdate.playbackInfo).periodId.isAd()) {
                                PlaybackState playbackInfo3 = (PlaybackState) playbackInfoUpdate.playbackInfo;
                                PeriodKey periodId = playbackInfo3.periodId;
                                long j3 = playbackInfo3.discontinuityStartPositionUs;
                                Object obj2 = periodId.periodUid;
                                WindowInfo window = exoPlayerImplInternal.period;
                                mediaItemInfo.getPeriod(obj2, window);
                                // For a non-ad period, the period's offset in its window is added;
                                // for example, a start of 5,000,000 µs plus an offset of 2,000,000
                                // µs gives 7,000,000 µs.
                                j = j3 + window.positionInWindowUs;
                            } else {
                                // Ad periods and empty timelines use the discontinuity start
                                // position as it is, with no window offset added.
                                j = ((PlaybackState) playbackInfoUpdate.playbackInfo).discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        z = false;
                    }
                    // The flag is cleared before the update is applied, so the same discontinuity
                    // is not reported twice; the stored reason is still passed along.
                    exoPlayerImplInternal.pendingDiscontinuity = false;
                    exoPlayerImplInternal.updatePlaybackInfo(
                            (PlaybackState) playbackInfoUpdate.playbackInfo, 1, z, exoPlayerImplInternal.pendingDiscontinuityReason, j, windowIndex, false);
                }
                return;
            }
            default: {
                ListenerHolder listenerHolder = (ListenerHolder) target;
                ListenerEvent listenerInvocation = (ListenerEvent) argument;
                ListenerRegistry listenerSet = listenerHolder.registry;
                // Calls each listener the registry returns, in that order, passing the registry's
                // instance and the same event.
                for (ListenerCallback listener : listenerSet.getListeners()) {
                    listener.onEvent(listenerSet.getInstance(), listenerInvocation);
                }
                return;
            }
        }
    }

    /**
     * Fixes kind to 6, so run() calls k on the future with listenableFuture; the int argument is
     * not stored.
     */
    public DispatchRunnable(e0_2 future, int i, ListenableFuture listenableFuture) {
        this.kind = 6;
        this.target = future;
        this.argument = listenableFuture;
    }

    /**
     * Fixes kind to 19, so run() stores the format on the session's engine and sends event 1009;
     * reuseEvaluation is not stored.
     */
    public DispatchRunnable(RendererSession rendererSession, MediaItemArg format, ReuseEvaluation reuseEvaluation) {
        this.kind = 19;
        this.target = rendererSession;
        this.argument = format;
    }
}
