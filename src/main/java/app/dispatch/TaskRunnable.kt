/*
 * Runs one of many small posted tasks: each instance holds a target object and an integer taskId,
 * and run() casts the target to the type that id expects and does that single job. The jobs
 * include releasing video surfaces, driving lifecycle events, posting audio session ids,
 * delivering player messages, stepping spring animations frame by frame, starting queued downloads
 * and refreshing screens. Nothing is shared between instances. The caller must pair each id with a
 * target of the matching type, or the cast in run() throws ClassCastException.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.view.Choreographer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k0_2
import androidx.nemosofts.material.Switcher
import androidx.nemosofts.material.Toasty
import androidx.nemosofts.material.ToggleView
import androidx.work.CoroutineWorker

import com.gecko.player.R
import com.onesignal.notifications.activities.a_2

import playback.ExoPlayerEngine
import playback.PendingPlayerMessage
import playback.PlaybackFailure
import playback.PlayerCore
import playback.PlayerSession

import animation.AnimationHandler
import animation.AnimatorListenerHolder
import animation.SpringAnimation

import app.store.AnalyticsCollector
import app.store.IndexedConsumer

import app.welmetro.handlers.AdapterItem
import app.welmetro.handlers.PaginationScrollListener
import app.welmetro.handlers.VuiHolder

import app.loader.CategoryLoadTask

import app.version.VersionStoreFacade

import app.core.MultiRoleHolder

import util.ActivityUtils

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import tasks.ItemRemover

import model.DownloadEpisode

import lantevik.welmetro.activity.AddPlaylistActivity
import lantevik.welmetro.activity.DetailsMovieActivity
import lantevik.welmetro.activity.DetailsSeriesActivity
import lantevik.welmetro.activity.DownloadService
import lantevik.welmetro.activity.EPGOneActivity
import lantevik.welmetro.activity.ExoPlayerActivity
import lantevik.welmetro.activity.ExoPlayerLiveActivity
import lantevik.welmetro.activity.FilterActivity
import lantevik.welmetro.activity.FilterPlaylistActivity
import lantevik.welmetro.activity.LocalStorageActivity

import okhttp3.OkHttpClient
import okhttp3.Request

import net.RequestBuilder

import common.LogHolder
import common.LooperHolder
import common.MessageBox

import audio.AudioSessions

import stubs.ListenerStub

import errors.ErrorReporter

import frames.RunnableFrameCallback

import executors.TaskExecutor

import components.DeferredTask
import components.PendingRunnableHolder

/**
 * Pairs a target with the task id that picks its branch in run(); both are fixed at construction,
 * so one instance always repeats the same job each time it is run.
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val taskId: Int,
) : Runnable {

    /**
     * Stores the player as the target under id 10, the analytics branch; the variant argument does
     * not affect which branch runs.
     */
    constructor(player: PlayerCore, variant: Int) : this(player as Any, 10)

    /**
     * Stores only the message, not the player, under id 11, so run() reaches the player side
     * through message.target.
     */
    constructor(player: PlayerCore, message: PendingPlayerMessage) : this(message, 11)

    /**
     * Dispatches on taskId; every id from 29 upward, and any negative id, falls to the else
     * branch, which expects a VuiHolder target.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val view = target as SphericalVideoView
                val surface = view.surface
                // Video output is detached from every listening player before the surface is
                // released, so no player still holds a released surface; the detach happens only
                // when a surface exists.
                if (surface != null) {
                    for (listener in (view.videoSurfaceListeners as CopyOnWriteArrayList<*>)) {
                        val playerSession = listener as PlayerSession
                        playerSession.player.setVideoOutput(null)
                    }
                }
                val surfaceTexture = view.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Clearing both fields after release means a second run finds nulls and does
                // nothing.
                view.surfaceTexture = null
                view.surface = null
            }
            1 -> {
                val owner = target as k0_2
                val registry = owner.x
                // ON_PAUSE is sent only when t is zero, and doing so sets u; ON_STOP then follows
                // only when s is also zero and u is set, so stop never precedes pause in this
                // branch.
                if (owner.t == 0) {
                    owner.u = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.s == 0) {
                    if (owner.u) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        owner.v = true
                    }
                }
            }
            2 -> {
                Switcher.d(target as Switcher)
            }
            3 -> {
                ToggleView.c(target as ToggleView)
            }

            4 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }
            5 -> {
                (target as CountDownLatch).countDown()
            }
            6 -> {
                com.onesignal.core.internal.application.impl.a_2.a(target as com.onesignal.common.threading.c_2)
            }
            7 -> {
                com.onesignal.core.internal.purchases.impl.a_2.a(target as com.onesignal.core.internal.purchases.impl.a_2)
            }
            8 -> {
                a_2.b.b(target as a_2)
            }

            9 -> {
                val exoPlayerL = target as ExoPlayerEngine
                val sessionHolder = exoPlayerL.audioSessionHolder
                val context = exoPlayerL.context
                val generatedId = AudioSessions.getAudioManager(context).generateAudioSessionId()
                // An id of -1 from generateAudioSessionId is stored as 0, so the holder never
                // keeps -1.
                sessionHolder.sessionId = if (generatedId == -1) 0 else generatedId
                val sessionId = sessionHolder.sessionId as Int
                val messageBox = MessageBox(sessionHolder, sessionId, 0)
                val looperHolder = sessionHolder.handler as LooperHolder
                val handler = looperHolder.handler
                val thread = handler.looper.thread
                // The message box is posted only while the handler's looper thread is alive, since
                // a post to a dead thread would never be delivered.
                if (thread.isAlive) {
                    looperHolder.post(messageBox)
                }
                return
            }
            10 -> {
                val player = target as PlayerCore
                val analyticsCollector = player.analyticsCollector
                // Sends event code 1034 stamped with a freshly generated event time.
                analyticsCollector.sendEvent(analyticsCollector.generateEventTime(), 1034, IndexedConsumer(0))
                return
            }
            11 -> {
                val message = target as PendingPlayerMessage
                try {
                    synchronized(message) { }
                    // The finally block marks the message processed even when handleMessage
                    // throws, so anything waiting on it is not left hanging; only PlaybackFailure
                    // is then caught, logged and reported, and other exceptions propagate after
                    // marking.
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    LogHolder.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    ErrorReporter.report(e)
                }
                return
            }
            12 -> {
                val multiRoleHolder = target as MultiRoleHolder
                val executor = multiRoleHolder.quaternary as TaskExecutor
                // Hands the work to the executor held in the holder's quaternary slot instead of
                // running it on the current thread.
                executor.execute(androidx.media3.decoder.mpegh.ScreenCallbacks(multiRoleHolder, 11))
            }
            13 -> {
                val holder = target as PendingRunnableHolder
                val runnable = holder.pendingRunnable
                // The pending runnable runs at most once and is then cleared; if it throws, the
                // field is left set.
                if (runnable != null) {
                    runnable.run()
                    holder.pendingRunnable = null
                }
            }
            14 -> {
                DeferredTask.execute(target as DeferredTask)
            }
            15 -> {
                // Advances every registered spring animation by one frame.
                val animationHandler = target as AnimationHandler
                // The animation state actually used is the AnimationHandler stored in
                // updateCallback.data, not the target itself.
                val handler2 = animationHandler.updateCallback.data as AnimationHandler

                val currentTime = SystemClock.uptimeMillis()
                val list = handler2.callbacks
                val frameTime = SystemClock.uptimeMillis()

                // Iterates by index with a re-read of size, because finished animations are set to
                // null in place rather than removed during the loop.
                var i = 0
                while (i < list.size) {
                    val callback = list[i] as SpringAnimation?
                    i++
                    if (callback == null) continue

                    val delayedStartTimes = handler2.delayedStartTimes
                    val getFrame = delayedStartTimes.get(callback) as Long?
                    if (getFrame != null) {
                        // An animation with a delayed start is skipped until its start time is
                        // strictly earlier than this frame's time; once passed, its entry is
                        // removed so later frames no longer check it.
                        if (getFrame >= frameTime) {
                            continue
                        }
                        delayedStartTimes.remove(callback)
                    }

                    val lastTime = callback.lastTime
                    // A lastTime of zero marks the first frame: the time is recorded and the
                    // current value is drawn without any spring step.
                    if (lastTime == 0L) {
                        callback.lastTime = currentTime
                        callback.doAnimationFrame(callback.maxValue)
                    } else {
                        callback.lastTime = currentTime
                        val frameScale = SpringAnimation.getAnimationHandler().frameScale
                        val timeSinceFirstFrame =
                            if (frameScale == 0f) Int.MAX_VALUE.toLong() else ((currentTime - lastTime) / frameScale).toLong()
                        val started = callback.started
                        val finalPosition = callback.finalValue

                        // When started is set, the animation jumps straight to the spring's final
                        // position with zero velocity and finishes on this frame, first applying
                        // any pending finalValue.
                        val finished = if (started) {
                            if (finalPosition != Float.MAX_VALUE) {
                                callback.spring.finalPosition = finalPosition.toDouble()
                                callback.finalValue = Float.MAX_VALUE
                            }
                            callback.maxValue = callback.spring.finalPosition.toFloat()
                            callback.value = 0.0f
                            callback.started = false
                            true
                        } else {
                            val spring = callback.spring
                            val currentPosition = callback.maxValue
                            val currentVelocity = callback.value
                            if (finalPosition != Float.MAX_VALUE) {
                                // A pending final position splits the step in two halves around
                                // the target change; for example 33 ms gives two steps of 16 ms
                                // each by integer division.
                                val halfDelta = timeSinceFirstFrame / 2L
                                val state1 = spring.updateState(
                                    currentPosition.toDouble(),
                                    currentVelocity.toDouble(),
                                    halfDelta
                                )
                                // Between the halves the spring's target becomes finalValue, and
                                // finalValue is reset to Float.MAX_VALUE, the marker for no
                                // pending change.
                                val spring2 = callback.spring
                                spring2.finalPosition = callback.finalValue.toDouble()
                                callback.finalValue = Float.MAX_VALUE
                                val async2 = spring2.updateState(
                                    state1.value.toDouble(),
                                    state1.velocity.toDouble(),
                                    halfDelta
                                )
                                callback.maxValue = async2.value
                                callback.value = async2.velocity
                            } else {
                                val state2 = spring.updateState(
                                    currentPosition.toDouble(),
                                    currentVelocity.toDouble(),
                                    timeSinceFirstFrame
                                )
                                callback.maxValue = state2.value
                                callback.value = state2.velocity
                            }
                            // The value is kept within plus or minus Float.MAX_VALUE so the drawn
                            // value stays finite.
                            callback.maxValue = max(callback.maxValue, -Float.MAX_VALUE)
                            callback.maxValue = min(callback.maxValue, Float.MAX_VALUE)
                            val a = callback.maxValue
                            val b = callback.value
                            val a1 = callback.spring
                            // The animation counts as finished only when both the speed is below
                            // velocityThreshold and the distance to the final position is below
                            // valueThreshold; otherwise it keeps running.
                            if (!(abs(b) < a1.velocityThreshold) || !(abs(a - a1.finalPosition.toFloat()) < a1.valueThreshold)) {
                                false
                            } else {
                                // On finishing, the value snaps to the exact final position and
                                // velocity to zero, so the last frame lands on the target.
                                callback.maxValue = callback.spring.finalPosition.toFloat()
                                callback.value = 0.0f
                                true
                            }
                        }

                        callback.maxValue = min(callback.maxValue, Float.MAX_VALUE)
                        callback.maxValue = max(callback.maxValue, -Float.MAX_VALUE)

                        callback.doAnimationFrame(callback.maxValue)

                        // Finishing marks the animation as not running, drops any delayed-start
                        // entry and resets lastTime to zero so a later start is treated as a first
                        // frame again.
                        if (finished) {
                            val endListeners = callback.endListeners
                            callback.running = false
                            val sharedHandler = SpringAnimation.getAnimationHandler()
                            sharedHandler.delayedStartTimes.remove(callback)
                            val sharedCallbacks = sharedHandler.callbacks
                            val indexOf = sharedCallbacks.indexOf(callback)
                            if (indexOf >= 0) {
                                // The slot is set to null instead of removed, keeping the indices
                                // of the running loop valid; pending asks for compaction after the
                                // loop.
                                sharedCallbacks[indexOf] = null
                                sharedHandler.pending = true
                            }
                            callback.lastTime = 0L
                            // Each non-null end listener triggers one call, then null entries are
                            // removed back to front so removal does not shift indices still to be
                            // checked.
                            for (index in 0 until endListeners.size) {
                                if (endListeners[index] != null) {
                                    ListenerStub.call()
                                }
                            }
                            for (index in endListeners.size - 1 downTo 0) {
                                if (endListeners[index] == null) {
                                    endListeners.removeAt(index)
                                }
                            }
                        }
                    }
                }
                // Compaction removes null slots from the end backward, then clears pending so it
                // runs only after a frame that finished something.
                if (handler2.pending) {
                    for (index in list.size - 1 downTo 0) {
                        if (list[index] == null) {
                            list.removeAt(index)
                        }
                    }
                    // On API 33 and later, an empty list also unregisters the duration scale
                    // listener and clears its holder.
                    if (list.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val timeSource = handler2.clock
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            timeSource.target as AnimatorListenerHolder
                        )
                        timeSource.target = null
                    }
                    handler2.pending = false
                }
                // While any animation remains, a frame callback wrapping commitCallback is posted
                // to the Choreographer, which keeps the frame loop going; an empty list stops it.
                if (list.size > 0) {
                    val timeSource = handler2.timeSource
                    val commitCallback = handler2.commitCallback
                    (timeSource.target as Choreographer).postFrameCallback(RunnableFrameCallback(commitCallback))
                }
                return
            }

            16 -> {
                val analytics = target as AnalyticsCollector
                // Event 1028 is sent before the listener set is released, so listeners still
                // receive it.
                analytics.sendEvent(analytics.generateEventTime(), 1028, IndexedConsumer(15))
                analytics.listeners.release()
            }

            17 -> {
                val addPlaylistActivity = target as AddPlaylistActivity
                Toasty.makeText(
                    addPlaylistActivity,
                    addPlaylistActivity.getString(R.string.err_file_invalid),
                    0,
                )
            }
            18 -> {
                (target as DetailsMovieActivity).refreshDownloadStatus()
            }
            19 -> {
                val detailsSeriesActivity = target as DetailsSeriesActivity
                // The adapter gets a copy of DownloadService.downloadItems taken now, only while
                // the activity is not finishing, the adapter exists and downloadsVisible is true.
                if (!detailsSeriesActivity.isFinishing) {
                    val episodeAdapter = detailsSeriesActivity.episodeAdapter
                    if (episodeAdapter != null && detailsSeriesActivity.downloadsVisible) {
                        episodeAdapter.updateDownloads(ArrayList(DownloadService.downloadItems))
                    }
                }
                // downloadRunnable is posted again after 1000 ms whether or not the activity is
                // finishing or the adapter was updated.
                detailsSeriesActivity.handler.postDelayed(detailsSeriesActivity.downloadRunnable, 1000)
            }
            20 -> {
                // Builds the HTTP client and starts the first queued download.
                val downloadService = target as DownloadService
                // The stopped flag is cleared before any download is looked up.
                downloadService.isStopped = false

                val builder = OkHttpClient.Builder()
                // Connect timeout is 30 seconds, and read and write timeouts are 3 minutes each,
                // so a slow link may stall that long between bytes before failing.
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                val minutes = TimeUnit.MINUTES
                builder.readTimeout(3L, minutes)
                builder.writeTimeout(3L, minutes)
                // A call timeout of zero sets no limit on total call duration, which lets large
                // files run as long as bytes keep arriving.
                builder.callTimeout(0L, TimeUnit.MILLISECONDS)
                builder.retryOnConnectionFailure(true)
                downloadService.httpClient = builder.build()

                // The four static lists are read as parallel queues, entry 0 of each describing
                // the same download, under the service's lock; an empty list or a null first item
                // yields no download.
                val download = synchronized(downloadService) {
                    if (!DownloadService.downloadItems.isEmpty() && !DownloadService.downloadPaths.isEmpty() &&
                        !DownloadService.downloadTitles.isEmpty() && !DownloadService.downloadUrls.isEmpty()
                    ) {
                        val item = DownloadService.downloadItems[0] as DownloadEpisode?
                        if (item != null) {
                            val url = DownloadService.downloadUrls[0] as String
                            val title = DownloadService.downloadTitles[0] as String
                            val path = DownloadService.downloadPaths[0] as String
                            // The request holder carries the episode, url, title, path and the
                            // episode's tag for the callback; the title is stored in its headers
                            // field.
                            val holder = RequestBuilder(0)
                            holder.payload = item
                            holder.link = url
                            holder.headers = title
                            holder.extra = path
                            holder.tags = item.tag
                            holder
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                // With nothing queued the branch ends after building the client, leaving
                // currentCall unchanged.
                if (download == null) {
                    return
                }
                val builder2 = Request.Builder()
                builder2.url(download.link as String)
                // Requesting identity encoding stops OkHttp from adding gzip and decompressing
                // transparently, so the bytes received are the file's own bytes.
                builder2.header("Accept-Encoding", "identity")
                builder2.method("GET", null)
                builder2.tag(Any::class.java, "c_tag")
                val client = downloadService.httpClient
                val request = builder2.build()
                val call = client.newCall(request)
                // The call is stored on the service before it is enqueued.
                downloadService.currentCall = call
                // The request runs asynchronously, and its result goes to an ItemRemover built
                // with the service, the download and mode 22.
                call.enqueue(ItemRemover(downloadService, download, 22, false))
            }
            21 -> {
                val epgOneActivity = target as EPGOneActivity
                epgOneActivity.scrollToNow()
            }
            22 -> {
                val activity = (target as AdapterItem).activity as ExoPlayerActivity
                // Playback starts only if the activity is not finishing, since a delayed post can
                // arrive after the screen is closed.
                if (!activity.isFinishing) {
                    activity.startPlayback()
                }
            }
            23 -> {
                val activity = (target as AdapterItem).activity as ExoPlayerLiveActivity
                if (!activity.isFinishing) {
                    activity.playCurrentChannel()
                }
            }
            24 -> {
                val filterActivity = target as FilterActivity
                // Starts an asynchronous category load for the filter screen, with a
                // VersionStoreFacade built with code 22 passed in.
                CategoryLoadTask(filterActivity, 1, VersionStoreFacade(filterActivity, 22)).execute()
            }
            25 -> {
                ((target as PaginationScrollListener).host as FilterActivity).apply {
                    // The loading flag is set first, so it is already true while the next page
                    // loads.
                    isLoading = true
                    loadNextPage()
                }
            }
            26 -> {
                ((target as PaginationScrollListener).host as FilterPlaylistActivity).apply {
                    isLoading = true
                    loadNextPage()
                }
            }

            27 -> {
                val activity: Activity = target as LocalStorageActivity
                // Reloads the storage screen only while it is not finishing.
                if (!activity.isFinishing) {
                    ActivityUtils.reload(activity)
                }
            }
            28 -> {
                val multipleScreenActivity = (target as VuiHolder).activity
                // Sets up the first screen from its stored source, skipped once the activity is
                // finishing.
                if (!multipleScreenActivity.isFinishing) {
                    multipleScreenActivity.setupFirstScreen(multipleScreenActivity.firstScreenSource)
                }
            }
            else -> {
                // Sets up the second screen from its stored source under the same finishing check;
                // every id not matched above lands here.
                val multipleScreenActivity = (target as VuiHolder).activity
                if (!multipleScreenActivity.isFinishing) {
                    multipleScreenActivity.setupSecondScreen(multipleScreenActivity.secondScreenSource)
                }
            }
        }
    }
}
