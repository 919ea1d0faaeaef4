/*
 * Lets one object stand in as the listener, callback or helper for many unrelated components:
 * Picasso load callbacks, audio-renderer events, menu and popup hooks, fragment network results, a
 * segment index, header and multimap building, a content-provider query and an analytics
 * subscription. Each constructor sets a numeric kind and puts one object into target, and each
 * interface method casts target to the type it expects. A method therefore works only on an
 * instance whose target was built for it; any other target makes the cast throw
 * ClassCastException. The kind is read only where one method serves two targets: onStart, the
 * Picasso onError and onSuccess, and toString.
 */
package app.delegate

import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.z0_2
import androidx.nemosofts.material.Toasty

import com.gecko.player.R

import analytics.AnalyticsListener
import analytics.AnalyticsSubscription
import app.dispatch.DispatchRunnable
import app.welmetro.handlers.EditorActionKeyboardHider
import app.welmetro.handlers.ReloadTask
import app.welmetro.handlers.SearchTextWatcher
import app.ui.list.CategoryAdapter
import appcore.AppHandle
import app.interfaces.ActionCallback
import callback.CategoryResultListener
import com.squareup.picasso.Callback
import collect.CollectionBuilder
import collect.EmptyListMultimap
import collect.EntryChecks
import collect.EntryMap
import collect.EntrySetView
import collect.ListBuilder
import collect.ListFactory
import collect.ListMultimap
import collect.MapBuilder
import dash.SegmentIndex
import dashmanifest.SegmentUri
import emitters.EventEmitter
import fiam.FiamLogger
import fiam.TimerCallback
import fiamcallbacks.AudioRouteState
import fiamdisplay.FiamDisplayTask
import fontquery.ProviderQueryWrapper
import fragments.AddMovieFragment
import fragments.CategoryClickListener
import fragments.CategoryFragment
import functional.FunctionHolder
import gifdecode.HeaderParser
import hls.DownloadManager
import httpclient.DiskCache
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import imaging.PageLoadListener
import loading.LoadingTracker
import logging.Logger
import mapping.Mapper
import media.MediaItemArg
import media.MimeTypeUtil
import media.ProgressTracker
import mediautil.PlayerLog
import menu.CascadingPopup
import menu.HoverTask
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuItemEntry
import menu.NestedMenu
import menu.PopupEntry
import menu.PresenterCallback
import menuwidget.MenuHoverListener
import menuwidget.OverflowMenuPresenter
import menuwidget.Toolbar
import model.Category
import player.PlayerTask
import rx.CompletionObserver
import rx.SubscribeAction
import rxops.SourceOperator
import sdk.SdkEnvironment
import source.LoaderCallback
import source.SportsHolder
import source.VuiTaskHolder
import subscription.SubscriptionToken
import textinput.EditTextWrapper
import varargs.ArrayFunction

import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

/**
 * The kind given here is what onStart, the Picasso onError and onSuccess, and toString switch on
 * to decide which cast to apply to target.
 */
class TargetDelegate(@JvmField val kind: Int) : AudioSinkListener, TimerCallback, PageLoadListener, SegmentIndex,
    CompletionObserver, LoaderCallback, Mapper, ActionCallback, CategoryResultListener, MenuHoverListener,
    ProviderQueryWrapper, SubscribeAction, PresenterCallback, Callback, MenuCallback {

    /**
     * Holds the single collaborator the methods act on. addHeader may replace a null value with a
     * fresh EntryMap, so the field stays mutable.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds an HttpClient whose disk cache lives in the app's cache directory under
     * picasso-cache, creating the folder on first use.
     */
    constructor(context: Context) : this(26) {
        val file = File(context.applicationContext.cacheDir, "picasso-cache")
        if (!file.exists()) {
            file.mkdirs()
        }
        // Disk cache takes 2% of the volume, kept between 5 MB and 50 MB.
        var size = 5242880L
        try {
            val fs = StatFs(file.absolutePath)
            // For example, a 64 GB volume gives about 1.28 GB here, and the clamp below cuts that
            // to 50 MB. A 200 MB volume gives 4194304 bytes, which is raised to 5 MB. If StatFs
            // rejects the path, the 5 MB default stands.
            size = fs.blockCountLong * fs.blockSizeLong / 50L
        } catch (e: IllegalArgumentException) {
        }
        val max = Math.max(Math.min(size, 52428800L), 5242880L)
        val builder = HttpClientBuilder()
        builder.cache = DiskCache(file, max)
        target = HttpClient(builder)
    }

    /**
     * General form: keeps any object as target under the given kind.
     */
    constructor(o: Any?, i: Int) : this(i) {
        target = o
    }

    /**
     * The operator argument is not kept; only the observer is stored, so the completion callbacks
     * below delegate to it.
     */
    constructor(operator: SourceOperator, observer: CompletionObserver) : this(7) {
        target = observer
    }

    constructor(text: EditText) : this(5) {
        target = EditTextWrapper(text)
    }

    /**
     * Starts an empty pool that release fills with reset HeaderParser instances.
     */
    constructor() : this(9) {
        target = ArrayDeque<Any?>(0)
    }

    /**
     * The client may be null when no provider matches the uri. queryProvider and close both allow
     * for that, and close must run to release it.
     */
    constructor(context: Context, uri: Uri) : this(23) {
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Registers a listener that carries the emitter and keeps the returned handle on the
     * subscription, so later teardown has the handle to work with.
     */
    override fun subscribe(emitter: EventEmitter) {
        Logger.debug("Subscribing to analytics events.")
        val subscription = target as AnalyticsSubscription
        val connector = subscription.connector
        val listener = AnalyticsListener('\u0000', 0)
        listener.emitter = emitter
        subscription.handle = connector.register(listener)
    }

    override fun onSubscribe(token: SubscriptionToken) {
        (target as CompletionObserver).onSubscribe(token)
    }

    /**
     * If the fragment is detached there is no activity, so requireActivity would throw; the method
     * leaves at once and the dialog stays as it is.
     */
    override fun onAddResult(result: String, message: String) {
        val fragment = target as AddMovieFragment
        if (fragment.activity == null) return
        fragment.progressDialog.dismiss()
        // Only the string "1" counts as success. Either path clears the busy flag that onStart
        // set.
        if (result == "1") {
            AddMovieFragment.setBusy(fragment, false)
            // The stored date_movies entry is removed before ReloadTask starts.
            fragment.database.removeDate("date_movies")
            ReloadTask(fragment).execute()
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show()
            return
        }
        AddMovieFragment.setBusy(fragment, false)
        Toasty.makeText(fragment.requireActivity(), fragment.getString(R.string.err_server_not_connected), 0)
    }

    /**
     * Wraps the single argument in a one-element array, because the held function takes varargs.
     */
    override fun apply(o: Any?): Any? {
        return ((target as FunctionHolder).function as ArrayFunction).apply(arrayOf(o))
    }

    /**
     * Three fixed entries with ids 01, 02 and 03 come first, so the loaded categories begin at
     * index 3. With five loaded entries the list holds eight, and position 3 is the first loaded
     * one. A "1" result with an empty list is treated like a failure and shows the empty state.
     */
    override fun onResultLoaded(jsonArrayCast: ArrayList<Any?>, success: String) {
        val fragment = target as CategoryFragment
        if (fragment.activity == null) return
        fragment.progressDialog.dismiss()
        if (success == "1" && jsonArrayCast.isNotEmpty()) {
            fragment.categories.clear()
            fragment.firstCategoryId = (jsonArrayCast[0] as Category).id
            fragment.categories.add(Category("01", fragment.getString(R.string.favourite)))
            fragment.categories.add(Category("02", fragment.getString(R.string.recently)))
            fragment.categories.add(Category("03", fragment.getString(R.string.recently_add)))
            @Suppress("UNCHECKED_CAST")
            fragment.categories.addAll(jsonArrayCast as Collection<Category>)
            fragment.adapter = CategoryAdapter(fragment.requireContext(), fragment.categories, CategoryClickListener(fragment, 1))
            fragment.recyclerView.adapter = fragment.adapter
            fragment.adapter.setSelectedPosition(3)
            fragment.selectedPosition = 3
            fragment.openCategory()
            //search bar
            val edtSearch: EditText = fragment.rootView.findViewById<EditText>(R.id.edt_search)!!
            edtSearch.setOnEditorActionListener(EditorActionKeyboardHider(fragment, 9))
            edtSearch.addTextChangedListener(SearchTextWatcher(fragment.adapter, 7))
            fragment.isLoaded = true
        } else {
            fragment.isLoaded = false
            fragment.showEmptyState()
        }
    }

    /**
     * Marks the renderer as advancing, then hands the start time to the dispatcher's handler so
     * listeners run on that handler's thread. With no handler the event is dropped.
     */
    override fun onAudioPositionAdvancing(playoutStartSystemTimeMs: Long) {
        val renderer = target as PlayBoxHolderA
        renderer.positionAdvancing = true
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, playoutStartSystemTimeMs))
    }

    /**
     * Null or empty content gives the shared empty instance. Otherwise each value collection is
     * built once and counted, so for {a: [x, y], b: [z]} the result holds two keys and a totalSize
     * of 3.
     */
    fun buildMultimap(): ListMultimap {
        val map = target as EntryMap<*, *>? ?: return EmptyListMultimap.INSTANCE
        val entries = map.entries
        if (entries.isEmpty()) {
            return EmptyListMultimap.INSTANCE
        }
        val mapBuilder = MapBuilder((entries as EntrySetView).backingMap.size)
        var totalSize = 0
        for (entry in entries) {
            val values = (entry.value as CollectionBuilder).build()
            mapBuilder.put(entry.key, values)
            totalSize += values.count
        }
        return ListMultimap(mapBuilder.build(true), totalSize)
    }

    /**
     * The fixed keys are always present even when a value is null; the two wrapper keys are added
     * only when non-null. Callers receive a read-only view.
     */
    suspend fun collectAttributes(): Map<String, Any?> {
        val installId = (target as SdkEnvironment).getInstallId()
        val environment = target as SdkEnvironment
        val attributes = mutableMapOf<String, Any?>(
            "ossdk.install_id" to installId,
            "ossdk.sdk_base" to environment.getSdkBase(),
            "ossdk.sdk_base_version" to environment.getSdkBaseVersion(),
            "ossdk.app_package_id" to environment.getAppPackageId(),
            "ossdk.app_version" to environment.getAppVersion(),
            "device.manufacturer" to environment.getDeviceManufacturer(),
            "device.model.identifier" to environment.getDeviceModel(),
            "os.name" to environment.getOsName(),
            "os.version" to environment.getOsVersion(),
            "os.build_id" to environment.getOsBuildId()
        )
        val sdkWrapper = environment.getSdkWrapper()
        if (sdkWrapper != null) {
            attributes["ossdk.sdk_wrapper"] = sdkWrapper
        }
        val sdkWrapperVersion = environment.getSdkWrapperVersion()
        if (sdkWrapperVersion != null) {
            attributes["ossdk.sdk_wrapper_version"] = sdkWrapperVersion
        }
        return Collections.unmodifiableMap(attributes)
    }

    /**
     * Creates the map on first use and keeps one list per name, so repeated names build up values
     * in call order, duplicates included. The entry is validated before anything is stored.
     */
    fun addHeader(name: String, value: String) {
        EntryChecks.checkEntry(name, value)
        @Suppress("UNCHECKED_CAST")
        var map = target as EntryMap<Any?, Any?>?
        if (map == null) {
            map = EntryMap.create()
            target = map
        }
        var builder = map[name] as ListBuilder?
        if (builder == null) {
            builder = ListFactory.newBuilder(4)
            @Suppress("UNCHECKED_CAST")
            var current = target as EntryMap<Any?, Any?>?
            if (current == null) {
                current = EntryMap.create()
                target = current
            }
            current.put(name, builder)
        }
        builder.add(value)
    }

    /**
     * Returns a parser to the pool made by the no-argument constructor. Its data and header
     * references are cleared first so a pooled parser keeps nothing alive. The lock guards the
     * deque, which is not thread-safe.
     */
    @Synchronized
    fun release(parser: HeaderParser) {
        parser.data = null
        parser.header = null
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<Any?>).offer(parser)
    }

    fun putInAppFlag(flag: String, value: Boolean) {
        val app = target as AppHandle
        // The handle is checked for being active before its context is used.
        app.checkActive()
        // apply() writes to disk in the background without reporting failure.
        val editor = (app.context as Application)
            .getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE).edit()
        editor.putBoolean(flag, value)
        editor.apply()
    }

    /**
     * Releases the client acquired in the Uri constructor. A null client is skipped.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * The segment-index methods return fixed values whatever the arguments are, and getTrack hands
     * back the same SegmentUri held in target for every index.
     */
    override fun getPositionUs(): Long {
        return 0
    }

    override fun getDurationUs(startPositionUs: Long): Long {
        return 1
    }

    override fun getOffsetUs(bufferedPositionUs: Long): Long {
        return 0
    }

    override fun clampPosition(windowStartPositionUs: Long, windowEndPositionUs: Long): Long {
        return windowEndPositionUs
    }

    override fun getTrack(trackIndex: Long): SegmentUri {
        return target as SegmentUri
    }

    override fun getBufferedPositionUs(startPositionUs: Long, bufferedDurationUs: Long): Long {
        return 0
    }

    /**
     * Kind 15 only shows the category dialog. Every other kind targets AddMovieFragment and also
     * sets busy, which onAddResult later clears.
     */
    override fun onStart() {
        when (kind) {
            15 -> (target as CategoryFragment).progressDialog.show()
            else -> {
                val fragment = target as AddMovieFragment
                fragment.progressDialog.show()
                AddMovieFragment.setBusy(fragment, true)
            }
        }
    }

    /**
     * Filters with the selection "query = ?" and takes its argument from the second array. A
     * missing client or a RemoteException yields null instead of throwing, so callers must handle
     * a null cursor.
     */
    override fun queryProvider(uri: Uri, ss: Array<String>?, ss1: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, ss, "query = ?", ss1, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onError(e: Throwable) {
        (target as CompletionObserver).onComplete()
    }

    override fun onComplete() {
        (target as CompletionObserver).onComplete()
    }

    override fun getEndPosition(currentPeriodDurationUs: Long, startPositionUs: Long): Long {
        return -9223372036854775807L
    }

    /**
     * On API 35 and later the value is passed to the loudness controller before the event is
     * posted to the dispatcher's handler.
     */
    override fun onPlayerStateChanged(i: Int) {
        val renderer = target as PlayBoxHolderA
        if (Build.VERSION.SDK_INT >= 35) {
            val controller = renderer.loudnessController
            controller?.setSessionId(i)
        }
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler
        handler?.post(PlayerTask(i, 3, dispatcher))
    }

    override fun onAudioTrackInitialized(config: AudioTrackConfig) {
        val dispatcher = (target as PlayBoxHolderA).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, config, 4))
    }

    override fun onAudioTrackReleased(config: AudioTrackConfig) {
        val dispatcher = (target as PlayBoxHolderA).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, config, 3))
    }

    /**
     * Picasso failure: kind 4 runs the held runnable. Every other kind hides the progress bar and
     * calls LoadingTracker.complete.
     */
    override fun onError(e: Exception) {
        when (kind) {
            4 -> (target as DispatchRunnable).run()
            else -> {
                (target as ProgressBar).visibility = View.GONE
                LoadingTracker.complete()
            }
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Forwards only when the item belongs to a menu other than the presenter's own and a callback
     * is set. Every other case reports false, meaning the item was not handled.
     */
    override fun delegateItemSelected(menuBuilder: MenuBuilder?): Boolean {
        val presenter = target as OverflowMenuPresenter
        if (menuBuilder !== presenter.menu) {
            val callback = presenter.callback
            if (callback != null) {
                return callback.delegateItemSelected(menuBuilder)
            }
        }
        return false
    }

    /**
     * Each audio event is wrapped in a task and posted to the dispatcher's handler when one
     * exists; the trailing number picks the event kind carried by AudioEventTask.
     */
    override fun onAudioUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        val dispatcher = (target as PlayBoxHolderA).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs))
    }

    override fun onMuteChanged(muted: Boolean) {
        val dispatcher = (target as PlayBoxHolderA).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(SkipSilenceTask(dispatcher, muted))
    }

    override fun getSeekAdjustment(bufferedPositionUs: Long, offsetUs: Long): Long {
        return 1
    }

    override fun onRendererChanged() {
        (target as PlayBoxHolderA).onRendererCapabilitiesChanged()
    }

    override fun onPlaybackStarted() {
        val listener = (target as PlayBoxHolderA).wakeupListener
        listener?.wake()
    }

    /**
     * Picasso success: kind 4 does nothing, while other kinds hide the progress bar without the
     * LoadingTracker call made on error.
     */
    override fun onSuccess() {
        when (kind) {
            4 -> {}
            else -> {
                (target as ProgressBar).visibility = View.GONE
            }
        }
    }

    /**
     * Kind 20 prints the held JSON text; every other kind uses the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            20 -> (target as JSONObject).toString()
            else -> super.toString()
        }
    }

    override fun onAudioSinkError(e: Exception) {
        PlayerLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (target as PlayBoxHolderA).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, e, 6))
    }

    override fun getCurrentLatency(elapsedRealtimeMs: Long, unixEpochTimeMs: Long): Long {
        return 0
    }

    /**
     * Collapsing a submenu closes its whole menu tree from the root before the presenter's
     * callback hears of it.
     */
    override fun onItemCollapsed(menuBuilder: MenuBuilder?, b: Boolean) {
        if (menuBuilder is NestedMenu) {
            menuBuilder.parent.getRoot().close(false)
        }
        val callback = (target as OverflowMenuPresenter).callback
        callback?.onItemCollapsed(menuBuilder, b)
    }

    override fun onMenuItemActionExpand(menuBuilder: MenuBuilder?, menuItem: MenuItem?): Boolean {
        return false
    }

    override fun onSeekStart(targetTimeMs: Int) {
    }

    override fun onSeekEnd(targetTimeMs: Int) {
    }

    override fun onSeekProgress(position: Int, fraction: Float) {
    }

    override fun onMenuClosed(menuBuilder: MenuBuilder?) {
        val toolbar = target as Toolbar
        val presenter = toolbar.s.L
        if (presenter == null || !presenter.isOverflowShowing()) {
            // A CopyOnWriteArrayList is iterated over a snapshot, so entries added or removed
            // during the loop do not throw.
            for (provider in toolbar.b0.b as CopyOnWriteArrayList<*>) {
                (provider as z0_2).a.s(menuBuilder)
            }
        }
        val callback = toolbar.j0
        callback?.onMenuClosed(menuBuilder)
    }

    override fun onTrackSelected(e1_: SportsHolder) {
        val manager = target as DownloadManager
        manager.callback.onTrackSelected(manager)
    }

    /**
     * Cancels pending hover tasks tagged with this menu, which are the ones scheduleShowSubmenu
     * posts with the menu as token.
     */
    override fun onMenuItemAction(menuBuilder: MenuBuilder?, menuItem: MenuItem?) {
        (target as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menuBuilder)
    }

    override fun markEndOfStream() {
        (target as PlayBoxHolderA).endOfStream = true
    }

    /**
     * Clears every pending hover task, then finds the menu among the showing menus. If it is not
     * there, nothing is scheduled. Otherwise the entry after it, or null when it is last, goes to
     * a HoverTask that fires 200 ms later, tagged with the menu so onMenuItemAction can cancel it.
     */
    override fun scheduleShowSubmenu(menuBuilder: MenuBuilder?, item: MenuItemEntry?) {
        val popup = target as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val length = menus.size
        var i = 0
        while (true) {
            if (i >= length) {
                i = -1
                break
            }
            if (menuBuilder === (menus[i] as PopupEntry).menu) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        i++
        val next = if (i < menus.size) menus[i] as PopupEntry else null
        handler.postAtTime(HoverTask(this, next, item, menuBuilder, 0), menuBuilder,
            SystemClock.uptimeMillis() + 200)
    }

    /**
     * The impression is reported only while a message is showing and callbacks are set, and its
     * campaign id is logged first.
     */
    override fun onImpressionTimerFinish() {
        val display = (target as FiamDisplayTask).display
        val current = display.currentMessage
        if (current != null && display.callbacks != null) {
            FiamLogger.debug("Impression timer onFinish for: " + (current.metadata.campaignId as String))
            (display.callbacks as AudioRouteState).onImpression()
        }
    }

    /**
     * Nothing happens without a wakeup listener; with one, its owner is flagged for sleep.
     */
    override fun onPrepared() {
        val listener = (target as PlayBoxHolderA).wakeupListener
        if (listener != null) {
            listener.owner.sleepRequested = true
        }
    }

    override fun markReady() {
        (target as PlayBoxHolderA).ready = true
    }

    private fun clearState() {
    }

    /**
     * Each finished child decrements the pending count, and only the call that brings it to zero
     * goes on. One pass over the children sizes the array and a second fills it, so children with
     * 2 and 3 groups give 5 entries in child order before the callback reports the period
     * prepared.
     */
    fun completeDownloadBatch() {
        val manager = target as DownloadManager
        --manager.pendingCount
        if (manager.pendingCount > 0) {
            return
        }

        var trackCount = 0
        for (mediaPeriodId in manager.children) {
            mediaPeriodId.assertPrepared()
            trackCount += mediaPeriodId.groups.length
        }

        val seriesInfo = arrayOfNulls<ProgressTracker>(trackCount)
        var seriesCount = 0

        for (mediaPeriodId in manager.children) {
            mediaPeriodId.assertPrepared()
            val trackGroups = mediaPeriodId.groups
            for (j in 0 until trackGroups.length) {
                mediaPeriodId.assertPrepared()
                seriesInfo[seriesCount++] = mediaPeriodId.groups.get(j)
            }
        }

        manager.groups = VuiTaskHolder(seriesInfo)
        manager.callback.onPeriodPrepared(manager)
    }

    companion object {
        @JvmStatic
        fun getFormatSupport(arg: MediaItemArg): Int {
            var formatSupport = 0
            val str = arg.mimeType
            if (str != null && MimeTypeUtil.isImage(str)) {
                formatSupport = 1
                when (arg.mimeType) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= 34) {
                        formatSupport = 4
                    }
                    "image/heic", "image/heif" -> if (Build.VERSION.SDK_INT >= 26) {
                        formatSupport = 4
                    }
                    "image/jpeg", "image/webp", "image/bmp", "image/png" -> formatSupport = 4
                }
            }
            // Only the format field is set; the other capability fields are passed as zero.
            return androidx.media3.exoplayer.RendererCapabilities.create(formatSupport, 0, 0, 0)
        }
    }
}
