/*
 * Holds one of many unrelated roles in a single class, picked by the integer kind that each
 * constructor sets, with four untyped slots whose meaning depends on that role. Each method casts
 * the slots to the types its own constructor stored, so a method called on an instance built for
 * another kind fails at a cast. The roles shown here include a controller-session registry (kind
 * 11), a weighted base-URL picker (kind 9), PGS and VobSub bitmap subtitle parsers (kinds 2 and
 * 10), a route descriptor builder (kind 18), a view-type id mapper (kind 4), an action-mode
 * adapter (kind 15), a one-time data store initializer (kind 25) and a weak resource map (kind
 * 20). In the session registry every read and write of the two maps happens under the lock object
 * in primary, while calls into the player happen outside it.
 */
package app.core

import actionmode.CompatActionMode
import actionmode.FrameworkActionModeWrapper
import actionmode.ModeCallback
import actors.MessageConsumer
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.fragment.app.k
import androidx.lifecycle.b1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.z0_2
import async.CompletableValue
import async.CompletableValues
import async.CompletionHandlerAdapter
import async.JobBase
import async.JobKey
import async.Scope
import async.ScopeJob
import audio.AudioCaps
import audio.BufferSizing
import audio.RoutingChangeListener
import audio.RoutingHost
import balancing.BalancerProvider
import balancing.BalancerRegistry
import bits.BitReader
import cachekeys.CacheKey
import caching.ComputeFunction
import channels.Channels
import checks.ArgChecks
import collect.ArrayFrozenList
import collect.FrozenList
import collect.IterableHelpers
import config.Descriptor
import crypto.DecryptingSource
import cues.SubtitleCue
import emoji.EmojiInfo
import emoji.TrieNode
import metadata.MetadataList
import engine.EngineRes
import engine.Res
import engine.ResourceEngine
import engine.WeakResourceRef
import extras.Extras
import extras.MutableExtras
import faults.StateErrors
import flags.FlagSetBuilder
import formats.MediaFormatInfo
import futures.SequencedFutures
import helpers.CompletionCallback
import helpers.Strings
import host.HostContext
import legacy.SubtitleAdapters
import listutil.ListCopies
import locks.SuspendMutex
import logging.LogHelper
import maps.IndexedHashMap
import maps.LongKeyedArray
import maps.SimpleIndexedMap
import markers.Marker
import mediautil.ByteCursor
import mediautil.MediaLog
import mediautil.MediaUtil
import mediautil.Receiver
import menuitems.CompatMenuItem
import menus.CompatMenu
import menus.MenuItemWrapper
import menus.MenuWrapper
import messages.PendingCounter
import nullness.Nulls
import ordering.PriorityComparator
import pgs.PgsCueBuilder
import playback.PlaybackSnapshot
import playback.PlayerCommands
import preconditions.ArgumentChecks
import recycler.AdapterWrapper
import recycler.TypeLookup
import routing.RouteDescriptor
import rpc.BalancerFactory
import rpc.BalancerHelper
import rpc.Coordinator
import rpc.CounterFactory
import rpc.SystemTimeSource
import runtime.Errors
import runtime.IndexedRunnable
import session.CommandsUpdateTask
import session.ControllerHandle
import session.ControllerRecord
import session.CustomActions
import session.DisconnectTask
import session.PlayerInfoSnapshot
import session.QueuedCommand
import session.SessionCommandItem
import session.SessionCommandSet
import session.SessionImpl
import socketio.SocketSink
import socketio.SocketSource
import store.DataState
import store.DataStoreCore
import store.InitLockedBlock
import streaming.BaseUrlEntry
import streams.ByteSink
import streams.ByteSource
import streams.StreamPair
import subtitles.LegacySubtitle
import subtitles.ParseOptions
import subtitles.SubtitleFormatParser
import subtitles.TimedCues
import tasks.ControllerCommandRunner
import threads.NamedThreadFactory
import tracks.TrackGroupInfo
import viewtypes.IsolatedTypeStorage
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Function
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Shared holder whose behaviour depends on [kind]; each constructor sets up one role and
 * stores its state in the four generic slots.
 */
class MultiRoleHolder : SubtitleFormatParser, TypeLookup, StreamPair, ModeCallback, DataSource.Factory {
    /**
     * Holds the lazily created shared instance and the expiry helper that the URL-picking methods
     * use.
     */
    companion object {
        /**
         * getInstance creates this with code 0, which reaches the constructor's fallback branch:
         * secondary and tertiary start null, so the permission checks can cache their Booleans
         * there.
         */
        @JvmField
        var sharedInstance: MultiRoleHolder? = null

        /**
         * Synchronized on the companion, so two threads that call this for the first time at once
         * still create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleHolder {
            if (sharedInstance == null) {
                sharedInstance = MultiRoleHolder(0)
            }

            return sharedInstance as MultiRoleHolder
        }

        /**
         * Removes every entry whose Long value, an expiry time, is at or before expirationTimeMs;
         * the values must use the same clock as the argument. For example, {a=100, b=200} pruned
         * at 150 keeps only b. Expired keys are collected first and removed in a second pass,
         * because removing from a HashMap while iterating its entrySet would throw
         * ConcurrentModificationException.
         */
        @JvmStatic
        fun removeExpiredEntries(expirationTimeMs: Long, map: HashMap<Any?, Any?>) {
            val expiredKeys = ArrayList<Any?>()
            for (entry in map.entries) {
                // A null value fails the !! and a value that is not a Long fails the cast, so
                // callers must store only Long expiry times.
                val expirationMs = (entry.value as Long?)!!
                // An entry that expires exactly at expirationTimeMs counts as expired.
                if (expirationMs <= expirationTimeMs) {
                    expiredKeys.add(entry.key)
                }
            }

            var i = 0
            while (i < expiredKeys.size) {
                map.remove(expiredKeys[i])
                i++
            }
        }
    }

    /**
     * First role slot: for example, the lock object in the session registry, the Socket in kind
     * 12, and the input cursor in the subtitle parsers.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null
    /**
     * Fixed at construction; toString and parse branch on it, and every other method assumes the
     * slot layout of one particular kind.
     */
    @JvmField
    val kind: Int

    /**
     * Checks the network-state permission once and caches the answer in tertiary, so later calls
     * return the first result without asking the Context again. When the permission is missing,
     * each call logs a debug message if debug logging (level 3) is on for the tag.
     */
    fun checkNetworkPermission(context: Context): Boolean {
        // Null means "not yet checked"; after the first call the slot holds a Boolean.
        if (this.tertiary == null) {
            this.tertiary =
                context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
        }
        if (!(this.tertiary as Boolean) && Log.isLoggable(
                "FirebaseMessaging",
                3
            )
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: " + android.Manifest.permission.ACCESS_NETWORK_STATE + " this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }

        return this.tertiary as Boolean
    }

    /**
     * Same pattern as the network check, but for the wake-lock permission, with the Boolean cached
     * in secondary.
     */
    fun checkWakeLockPermission(context: Context): Boolean {
        if (this.secondary == null) {
            this.secondary =
                context.checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
        }
        if (!(this.secondary as Boolean) && Log.isLoggable(
                "FirebaseMessaging",
                3
            )
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: " + android.Manifest.permission.WAKE_LOCK + " this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }

        return this.secondary as Boolean
    }

    private fun emptyHookQ() {

    }

    fun getSessionState(key: ControllerHandle): PlaybackSnapshot? {
        synchronized(this.primary!!) {
            if ((this.tertiary as IndexedHashMap<Any?, Any?>).get(key) as ControllerRecord? == null) {
                return null
            }
        }
        return null
    }

    fun getSessionHandle(key: ControllerHandle): PlayerInfoSnapshot? {
        synchronized(this.primary!!) {
            if ((this.tertiary as IndexedHashMap<Any?, Any?>).get(key) as ControllerRecord? == null) {
                return null
            }
        }
        return null
    }

    /**
     * Reads the record under the registry lock and returns its SequencedFutures after releasing
     * the lock. An unknown handle gives null.
     */
    fun getFutureManager(key: ControllerHandle): SequencedFutures? {
        val sessionState: ControllerRecord?
        synchronized(this.primary!!) {
            sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(key) as ControllerRecord?
        }
        if (sessionState != null) {
            return sessionState.sequencedFutures
        }
        return null
    }

    /**
     * Copies the registered controller handles (the values of the key-to-handle map) while holding
     * the lock, so the caller can iterate the copy while other threads register or remove
     * sessions.
     */
    fun snapshotSessions(): FrozenList {
        synchronized(this.primary!!) {
            return FrozenList.copyOf((this.secondary as IndexedHashMap<Any?, Any?>).values)
        }
    }

    /**
     * True only while the handle has a record in the handle-to-record map.
     */
    fun isRegistered(notifier: ControllerHandle): Boolean {
        synchronized(this.primary!!) {
            return (this.tertiary as IndexedHashMap<Any?, Any?>).get(notifier) != null
        }
    }

    /**
     * Grants a command only if four things hold: the handle has a record, the record's player
     * commands include the command, the session is still reachable through the weak reference, and
     * the player's currently available commands include it too. The session is read outside the
     * lock, so a collected session makes this return false.
     */
    fun canUseCommand(notifier: ControllerHandle, command: Int): Boolean {
        val sessionState: ControllerRecord?
        synchronized(this.primary!!) {
            sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(notifier) as ControllerRecord?
        }
        val player = (this.quaternary as WeakReference<*>).get() as SessionImpl?
        return sessionState != null && sessionState.playerCommands.contains(command) && player != null &&
            player.playerWrapper.availableCommands().contains(command)
    }

    /**
     * Matches the command by its integer code against the record's session command items. Code 0
     * fails the ArgChecks.require, but only when the handle is registered; for an unknown handle
     * the method returns false before that check.
     */
    fun containsCommand(notifier: ControllerHandle, command: Int): Boolean {
        val sessionState: ControllerRecord?
        synchronized(this.primary!!) {
            sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(notifier) as ControllerRecord?
        }

        if (sessionState != null) {
            val commands = sessionState.sessionCommands
            ArgChecks.require("Use contains(Command) for custom command", command != 0)
            val iterator = commands.commands.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as SessionCommandItem).code == command) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * True when the handle's record holds an equal command item, or when CustomActions.isBuiltIn
     * accepts the item's action. An unknown handle gives false, even for a built-in action.
     */
    fun containsCommandItem(notifier: ControllerHandle, command: SessionCommandItem): Boolean {
        val sessionState: ControllerRecord?
        synchronized(this.primary!!) {
            sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(notifier) as ControllerRecord?
        }

        if (sessionState != null) {
            val commands = sessionState.sessionCommands.commands
            if (commands.contains(command) || CustomActions.isBuiltIn(command.action)) {
                return true
            }
        }
        return false
    }

    /**
     * Prunes both expiry maps at the current elapsedRealtime, so only exclusions that have not yet
     * expired take effect. An item is dropped when its serviceLocation is a key in primary or its
     * priority is a key in secondary; the rest keep their input order. For example, with location
     * "x" excluded until a later time, items at "x" and "y" give a list holding only the "y" item.
     */
    fun filterStaleRequests(items: List<*>): ArrayList<BaseUrlEntry> {
        // The expiry values in both maps must be elapsedRealtime milliseconds for this comparison
        // to mean anything.
        val now = SystemClock.elapsedRealtime()
        val excludedBuffers = primary as HashMap<Any?, Any?>
        removeExpiredEntries(now, excludedBuffers)
        val pendingRequests = secondary as HashMap<Any?, Any?>
        removeExpiredEntries(now, pendingRequests)
        val eligibleRequests = ArrayList<BaseUrlEntry>()

        for (i in items.indices) {
            val item = items[i] as BaseUrlEntry
            if (!excludedBuffers.containsKey(item.serviceLocation) && !pendingRequests.containsKey(item.priority)) {
                eligibleRequests.add(item)
            }
        }

        return eligibleRequests
    }

    /**
     * Registers a controller under the key callback, or refreshes an existing one. A new key adds
     * callback→handle to secondary and handle→record to tertiary. A known key keeps its original
     * handle and SequencedFutures and only replaces the two command sets. Both maps change under
     * the same lock, so they always describe the same set of controllers.
     */
    fun registerSession(callback: Any?, sizeBytes: ControllerHandle, callback1: SessionCommandSet, loop: PlayerCommands) {
        synchronized(this.primary!!) {
            // findSessionByKey takes the same monitor again; Java monitors are reentrant, so this
            // nested lock does not deadlock.
            val existingLookup = findSessionByKey(callback)
            if (existingLookup == null) {
                (this.secondary as IndexedHashMap<Any?, Any?>).put(callback, sizeBytes)
                (this.tertiary as IndexedHashMap<Any?, Any?>).put(
                    sizeBytes,
                    ControllerRecord(
                        callback,
                        SequencedFutures(),
                        callback1,
                        loop
                    )
                )
            } else {
                // The non-null cast relies on the two maps being kept in step: a key found in
                // secondary always has its handle in tertiary.
                val sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(existingLookup) as ControllerRecord
                sessionState.sessionCommands = callback1
                sessionState.playerCommands = loop
            }
        }
    }

    /**
     * Removes the handle from both maps under the lock and returns quietly if the handle is
     * unknown. The futures are released and the disconnect is posted after the lock is dropped, so
     * player code never runs while the registry lock is held.
     */
    fun removeSession(lookup: ControllerHandle) {
        val sessionStateToNotify: ControllerRecord
        synchronized(this.primary!!) {
            sessionStateToNotify =
                (this.tertiary as IndexedHashMap<Any?, Any?>).remove(lookup) as ControllerRecord? ?: return
            (this.secondary as IndexedHashMap<Any?, Any?>).remove(sessionStateToNotify.controllerKey)
        }

        sessionStateToNotify.sequencedFutures.release()
        val player = (this.quaternary as WeakReference<*>).get() as SessionImpl?
        if (player != null && !player.isReleased()) {
            // The disconnect task is posted to the session's handler only when the session is
            // still reachable and not released; postOrRun is used because the caller may already
            // be on that handler's thread.
            MediaUtil.postOrRun(player.handler, DisconnectTask(player, lookup, 0))
        }
    }

    /**
     * Only kind 12 has a custom string, which is the wrapped socket's; every other kind uses the
     * default Object form.
     */
    override fun toString(): String {
        when (this.kind) {
            12 -> {
                val s = (this.primary as Socket).toString()
                return s
            }
            else -> return super.toString()
        }
    }

    /**
     * Kind 12 only: returns the source wrapper created in the socket constructor.
     */
    override fun source(): ByteSource {
        return this.tertiary as SocketSource
    }

    /**
     * Kind 12 only: returns the sink wrapper created in the socket constructor.
     */
    override fun sink(): ByteSink {
        return this.quaternary as SocketSink
    }

    /**
     * Expects slots filled through the generic constructor with a Cipher, key spec, IV spec and
     * TransferListener. Each call builds a new DecryptingSource, but all of them receive these
     * same four objects.
     */
    override fun createDataSource(): DataSource {
        return DecryptingSource(
            this.primary as Cipher,
            this.secondary as SecretKeySpec,
            this.tertiary as IvParameterSpec,
            this.quaternary as TransferListener
        )
    }

    /**
     * Kind 16 only. Under the Marker lock, it reuses the entry stored at key in store.a if that
     * entry is an instance of modelClass. Otherwise it asks the factory for a new one and stores
     * it, calling a() on any entry it replaces. A missing key also takes the create path, because
     * isInstance(null) is false.
     */
    fun getOrCreateViewModel(modelClass: kotlin.reflect.KClass<*>, key: String): z0_2 {
        var viewModel: z0_2?
        synchronized(this.quaternary as Marker) {
            val store = this.primary as d1_2
            viewModel = store.a.get(key) as z0_2?
            if (modelClass.isInstance(viewModel)) {
                val factory = this.secondary as b1_2
                // On reuse, and only for a t0_2 factory whose d is non-null, q0_2.a is called with
                // the existing entry, e and d.
                if (factory is t0_2) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        q0_2.a(viewModel, registry, lifecycle)
                    }
                }
            } else {
                // The shared extras are copied before the key is added under c1_2.b, so the extras
                // stored in tertiary are never changed.
                val extras = MutableExtras(this.tertiary as Extras)
                val viewModelKey: Marker = c1_2.b
                extras.values.put(viewModelKey, key)
                val factory = this.secondary as b1_2
                // Tries the factory methods from the newest signature to the oldest: b with the
                // KClass and extras, then c with the Java class and extras, then a with the class
                // alone. It moves down one step each time the factory's class turns out not to
                // implement a method, which the JVM signals with AbstractMethodError.
                viewModel = try {
                    factory.b(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(modelClass.java, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.a(modelClass.java)
                    }
                }
                val viewModelStore = this.primary as d1_2
                // put returns the entry it displaced; a() is called on that old entry once it is
                // no longer reachable through the store.
                val previous = viewModelStore.a.put(key, viewModel) as z0_2?
                if (previous != null) {
                    previous.a()
                }
            }
        }
        return viewModel!!
    }

    /**
     * Runs the init tasks at most once across concurrent callers. A quick check without the lock
     * skips completed work, and a second check under the mutex stops a caller that waited while
     * another finished the work. If runInitTasks throws, secondary is never completed and the next
     * caller tries again. The finally block always releases the mutex.
     */
    suspend fun runIfNeeded() {
        if ((this.secondary as CompletableValue).isCompleted()) {
            return
        }
        val mutex = this.primary as SuspendMutex
        mutex.lock()
        try {
            if ((this.secondary as CompletableValue).isCompleted()) {
                return
            }
            runInitTasks()
            (this.secondary as CompletableValue).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * When init tasks exist, reads the state through the coordinator's lock by running an
     * InitLockedBlock built with this holder; otherwise it reads the state directly with false.
     * Either way the resulting state is written into the store's cache.
     */
    suspend fun runInitTasks() {
        val dataStore = this.quaternary as DataStoreCore
        val initTasks = this.tertiary as List<*>?
        val state: DataState
        if (initTasks != null && !initTasks.isEmpty()) {
            val coordinator = dataStore.coordinator()
            val block = InitLockedBlock(dataStore, this, null)
            state = coordinator.lock(block) as DataState
        } else {
            state = DataStoreCore.readState(dataStore, false) as DataState
        }
        (this.quaternary as DataStoreCore).cache.update(state)
    }

    /**
     * Synchronized on the holder, the same monitor onReferenceCleared uses. The new weak reference
     * is registered with the ReferenceQueue in tertiary. A reference it replaces for the same key
     * has its resource field and referent cleared, so the old entry no longer holds the resource.
     */
    @Synchronized
    fun putWeakEntry(key: CacheKey, value: EngineRes) {
        val reference = WeakResourceRef(key, value, this.tertiary as ReferenceQueue<Any?>)
        val previous = (this.secondary as HashMap<Any?, Any?>).put(key, reference) as WeakResourceRef?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * Appends each id to secondary unless an equal id is already there, keeping first-seen order.
     * A null or empty id calls Errors.illegalArgument and stops processing at that id; ids before
     * it stay added.
     */
    fun addGroupMemberIds(id: ArrayList<*>) {
        if (!id.isEmpty()) {
            for (i in id.indices) {
                val id = id[i] as String?
                val selectedItems = secondary as ArrayList<Any?>
                if (TextUtils.isEmpty(id)) {
                    Errors.illegalArgument("groupMemberId must not be empty")
                    return
                }

                if (!selectedItems.contains(id)) {
                    selectedItems.add(id)
                }
            }
        }
    }

    /**
     * Picks one URL entry. After filtering, zero or one eligible item is returned directly, as
     * null or that item. Otherwise the items are sorted and the leading run sharing the first
     * item's priority is found. A run of one is returned. A longer run is chosen by weighted
     * random choice, and the choice is cached in tertiary under the run's (location, weight)
     * pairs, so later calls with the same tied group return the same item.
     */
    fun selectWeightedItem(key: List<*>): BaseUrlEntry? {
        val pendingRequests = tertiary as HashMap<Any?, Any?>
        val eligibleRequests = filterStaleRequests(key)
        if (eligibleRequests.size < 2) {
            return IterableHelpers.firstOrDefault(eligibleRequests, null) as BaseUrlEntry?
        } else {
            Collections.sort(eligibleRequests, PriorityComparator(0))
            val requestedKeys = ArrayList<Any?>()
            val maxPriority = eligibleRequests[0].priority
            var i = 0

            while (i < eligibleRequests.size) {
                val currentItem = eligibleRequests[i]
                if (maxPriority != currentItem.priority) {
                    // This is reached only when a different priority ends the run; a run of one
                    // needs no random choice.
                    if (requestedKeys.size == 1) {
                        return eligibleRequests[0]
                    }
                    break
                }

                requestedKeys.add(Pair<Any?, Any?>(currentItem.serviceLocation, currentItem.weight))
                i++
            }

            // The cache key is the list of (serviceLocation, weight) pairs, so a change in either
            // value in the tied group leads to a fresh choice.
            val prevItem = pendingRequests[requestedKeys] as BaseUrlEntry?
            if (prevItem == null) {
                val candidateItems = eligibleRequests.subList(0, requestedKeys.size)
                var totalWeight = 0
                for (j in candidateItems.indices) {
                    totalWeight += candidateItems[j].weight
                }

                // nextInt returns a value in [0, totalWeight), and the tied weights must add up to
                // more than zero because Random rejects a bound of zero or less. Example: weights
                // 3 and 1 give a total of 4; the values 0 to 2 select the first item and 3 selects
                // the second, a 3:1 split.
                val selectedWeight = (this.quaternary as Random).nextInt(totalWeight)
                var accumulatedWeight = 0

                // Walks the candidates while adding up their weights and takes the first one whose
                // running sum exceeds the drawn value; if none does, the last candidate is used.
                val selectedItem =
                    (0 until candidateItems.size).asSequence().map { candidateItems[it] }
                        .firstOrNull {
                            accumulatedWeight += it.weight
                            selectedWeight < accumulatedWeight
                        } ?: IterableHelpers.last(candidateItems) as BaseUrlEntry

                pendingRequests[requestedKeys] = selectedItem
                return selectedItem
            } else {
                return prevItem
            }
        }
    }

    /**
     * Looks up the handle for a controller key under the registry lock; registerSession and
     * drainCallbacks call this too.
     */
    fun findSessionByKey(key: Any?): ControllerHandle? {
        synchronized(this.primary!!) {
            return (this.secondary as IndexedHashMap<Any?, Any?>).get(key) as ControllerHandle?
        }
    }

    private fun emptyHookP() {

    }

    /**
     * Writes the collected filters, group member ids and allowed packages into the builder's
     * bundle as fresh ArrayLists, so later changes to the builder's lists do not reach the bundle.
     * The package set is written in HashSet iteration order.
     */
    fun toBundle(): RouteDescriptor {
        val bundle = primary as Bundle
        bundle.putParcelableArrayList("controlFilters", ArrayList(tertiary as ArrayList<IntentFilter>))
        bundle.putStringArrayList("groupMemberIds", ArrayList(secondary as ArrayList<String>))
        bundle.putStringArrayList("allowedPackages", ArrayList(quaternary as HashSet<String>))
        return RouteDescriptor(bundle)
    }

    override fun getSupportedTypeCount(): Int {
        return 2
    }

    /**
     * Branches on kind: 2 parses PGS display sets and any other kind parses one VobSub packet;
     * both report their cues through output.accept. The input cursor in primary is pointed at data
     * from offset to offset+length. If the first byte is 120 (0x78, the usual first byte of a zlib
     * stream) and inflating into secondary succeeds, the inflated bytes are parsed instead. The
     * Inflater is created on first use and then reused.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: Receiver) {
        when (kind) {
            2 -> {
                val builder = this.tertiary as PgsCueBuilder
                val inflatedBuffer = this.secondary as ByteCursor
                val buffer = this.primary as ByteCursor
                buffer.resetTo(offset + length, data)
                buffer.setPosition(offset)
                if (this.quaternary as Inflater? == null) {
                    this.quaternary = Inflater()
                }
                val inflater = this.quaternary as Inflater
                if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
                    val inflatedData = inflatedBuffer.data
                    buffer.resetTo(inflatedBuffer.limit, inflatedData)
                }
                // The builder state is cleared at the start of every call, so parts left from an
                // earlier packet cannot combine with this one.
                builder.planeWidth = 0
                val colors = builder.colors
                val bitmapData = builder.bitmapData
                builder.planeHeight = 0
                builder.bitmapX = 0
                builder.bitmapY = 0
                builder.bitmapWidth = 0
                builder.bitmapHeight = 0
                bitmapData.reset(0)
                builder.colorsSet = false
                val cues = ArrayList<Any?>()
                // Each section starts with a 3-byte header: a type byte and a 16-bit length. Fewer
                // than 3 bytes left ends the loop.
                while (buffer.bytesLeft() >= 3) {
                    val limit = buffer.limit
                    val sectionType = buffer.readUnsignedByte()
                    val sectionLength = buffer.readUnsignedShort()
                    val nextSectionPosition = buffer.position + sectionLength
                    val cue: SubtitleCue?
                    if (nextSectionPosition > limit) {
                        buffer.setPosition(limit)
                        cue = null
                    } else {
                        // Type 128 completes a display set and may emit a cue; every other type
                        // only updates the builder.
                        if (sectionType != 128) {
                            when (sectionType) {
                                20 -> run palette@{
                                    // A palette section must have a length of 2 plus 5 per entry.
                                    // For example, a length of 12 passes (12 % 5 == 2) and holds
                                    // 12 / 5 = 2 entries after the 2 skipped bytes.
                                    if (sectionLength % 5 != 2) {
                                        return@palette
                                    }
                                    buffer.skipBytes(2)
                                    // The whole color table is zeroed first, so indices this
                                    // palette does not set become fully transparent black.
                                    Arrays.fill(colors, 0)
                                    val entryCount = sectionLength / 5
                                    for (entry in 0 until entryCount) {
                                        val id = buffer.readUnsignedByte()
                                        val y = buffer.readUnsignedByte()
                                        val cr = buffer.readUnsignedByte()
                                        val cb = buffer.readUnsignedByte()
                                        val alpha = buffer.readUnsignedByte()
                                        val luma = y.toDouble()
                                        val redDiff = (cr - 128).toDouble()
                                        val blueDiff = (cb - 128).toDouble()
                                        // Converts the YCrCb palette entry to ARGB.
                                        val alphaRedGreen = alpha shl 24 or
                                            (MediaUtil.constrain((1.402 * redDiff + luma).toInt(), 0, 255) shl 16) or
                                            (MediaUtil.constrain((luma - 0.34414 * blueDiff - redDiff * 0.71414).toInt(), 0, 255) shl 8)
                                        // Entries are addressed by id. Example: y=128, cr=128,
                                        // cb=128, alpha=255 gives both color differences 0, so
                                        // red, green and blue are each 128 and the ARGB value is
                                        // 0xFF808080.
                                        colors[id] = MediaUtil.constrain((blueDiff * 1.772 + luma).toInt(), 0, 255) or alphaRedGreen
                                    }
                                    builder.colorsSet = true
                                }
                                // Bitmap sections can be split across several sections. Only the
                                // first one, which has bit 0x80 set in the flag byte, carries a
                                // 24-bit total length and the width and height, and it resets
                                // bitmapData to hold the pixel bytes. Later pieces append to it
                                // until it is full.
                                21 -> run bitmapSection@{
                                    if (sectionLength < 4) {
                                        return@bitmapSection
                                    }
                                    buffer.skipBytes(3)
                                    val isBaseSection = (0x80 and buffer.readUnsignedByte()) != 0
                                    var remainingLength = sectionLength - 4
                                    if (isBaseSection) {
                                        if (remainingLength < 7) {
                                            return@bitmapSection
                                        }
                                        var totalLength = buffer.readUnsignedInt24()
                                        if (totalLength < 4) {
                                            return@bitmapSection
                                        }
                                        builder.bitmapWidth = buffer.readUnsignedShort()
                                        builder.bitmapHeight = buffer.readUnsignedShort()
                                        // The total length includes the 4 bytes of width and
                                        // height, so a total of 1004 leaves 1000 bytes of pixel
                                        // data. The first piece's payload starts after 11 section
                                        // bytes (4 + 7).
                                        totalLength -= 4
                                        bitmapData.reset(totalLength)
                                        remainingLength = sectionLength - 11
                                    }
                                    val position = bitmapData.position
                                    val bitmapLimit = bitmapData.limit
                                    // Copying is capped at the space left in bitmapData, so extra
                                    // bytes are dropped. A piece that arrives before any first
                                    // piece is ignored, because the limit is still 0.
                                    if (position < bitmapLimit && remainingLength > 0) {
                                        val bytesToRead = Math.min(remainingLength, bitmapLimit - position)
                                        buffer.readBytes(position, bytesToRead, bitmapData.data)
                                        bitmapData.setPosition(position + bytesToRead)
                                    }
                                }
                                // Needs at least 19 bytes; reads the plane size and, after 11
                                // skipped bytes, the bitmap's x and y.
                                22 -> run windowSection@{
                                    if (sectionLength < 19) {
                                        return@windowSection
                                    }
                                    builder.planeWidth = buffer.readUnsignedShort()
                                    builder.planeHeight = buffer.readUnsignedShort()
                                    buffer.skipBytes(11)
                                    builder.bitmapX = buffer.readUnsignedShort()
                                    builder.bitmapY = buffer.readUnsignedShort()
                                }
                                else -> {}
                            }
                            cue = null
                        } else {
                            // A cue is built only when the plane and bitmap sizes are known, a
                            // palette arrived, and the bitmap data was received in full (position
                            // equals a non-zero limit).
                            if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0 &&
                                builder.bitmapHeight != 0 && bitmapData.limit != 0 && bitmapData.position == bitmapData.limit &&
                                builder.colorsSet
                            ) {
                                bitmapData.setPosition(0)
                                val pixelCount = builder.bitmapWidth * builder.bitmapHeight
                                val argbBitmapData = IntArray(pixelCount)
                                var index = 0
                                // Decodes the run-length encoded bitmap.
                                while (index < pixelCount) {
                                    // A non-zero byte paints one pixel with that palette index. A
                                    // zero byte introduces a flag byte. A flag of 0 paints nothing
                                    // and does not move the index. Bit 0x40 selects a 14-bit
                                    // length that takes the next byte as its low part, instead of
                                    // a 6-bit length. Bit 0x80 means a color index byte follows;
                                    // without it color 0 is used. For example, 00 83 05 paints 3
                                    // pixels with colors[5]. Runs are cut off at pixelCount.
                                    val colorIndex = bitmapData.readUnsignedByte()
                                    val nextIndex: Int
                                    if (colorIndex != 0) {
                                        nextIndex = index + 1
                                        argbBitmapData[index] = colors[colorIndex]
                                    } else {
                                        val switchBits = bitmapData.readUnsignedByte()
                                        if (switchBits == 0) {
                                            continue
                                        }
                                        val runLength = if ((switchBits and 0x40) == 0) switchBits and 0x3f else (switchBits and 0x3f) shl 8 or bitmapData.readUnsignedByte()
                                        val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                        nextIndex = Math.min(runLength + index, pixelCount)
                                        Arrays.fill(argbBitmapData, index, nextIndex, color)
                                    }
                                    index = nextIndex
                                }
                                val bitmap = Bitmap.createBitmap(argbBitmapData, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888)
                                // The position and size are given as fractions of the plane. For
                                // example, bitmapX 480 on a 1920-wide plane gives 0.25, and a
                                // 960-wide bitmap gives 0.5.
                                val bitmapX = builder.bitmapX.toFloat()
                                val planeWidth = builder.planeWidth.toFloat()
                                val bitmapY = builder.bitmapY.toFloat()
                                val planeHeight = builder.planeHeight.toFloat()
                                val widthFraction = builder.bitmapWidth / planeWidth
                                val heightFraction = builder.bitmapHeight / planeHeight
                                cue = SubtitleCue(
                                    null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                                    Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216,
                                    Int.MIN_VALUE, 0.0f, 0
                                )
                            } else {
                                cue = null
                            }
                            // The builder is cleared after every end section, whether or not a cue
                            // was built, so the next display set starts empty.
                            builder.planeWidth = 0
                            builder.planeHeight = 0
                            builder.bitmapX = 0
                            builder.bitmapY = 0
                            builder.bitmapWidth = 0
                            builder.bitmapHeight = 0
                            bitmapData.reset(0)
                            builder.colorsSet = false
                        }
                        // Jumping to the header's end offset skips any section bytes a handler
                        // left unread or any type this parser ignores.
                        buffer.setPosition(nextSectionPosition)
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
                output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
                return
            }
            else -> {
                // VobSub path: the builder already holds the palette and plane size parsed from
                // the header in the constructor; only the per-packet fields are reset below.
                val buffer = this.primary as ByteCursor
                buffer.resetTo(offset + length, data)
                buffer.setPosition(offset)
                val inflatedBuffer = this.secondary as ByteCursor
                val builder = this.tertiary as VobsubCueBuilder
                if (this.quaternary as Inflater? == null) {
                    this.quaternary = Inflater()
                }
                val inflater = this.quaternary as Inflater
                if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
                    val inflatedData = inflatedBuffer.data
                    buffer.resetTo(inflatedBuffer.limit, inflatedData)
                }
                builder.hasColors = false
                builder.boundingBox = null
                builder.dataOffset0 = -1
                builder.dataOffset1 = -1
                val size = buffer.bytesLeft()
                val cue: SubtitleCue?
                if (size >= 2 && buffer.readUnsignedShort() == size) {
                    if (builder.palette == null) {
                        MediaLog.warn("VobsubParser", "Skipping SPU (no palette)")
                    } else if (!builder.hasPlane) {
                        MediaLog.warn("VobsubParser", "Skipping SPU (no plane)")
                    } else {
                        // spuStart is where the size field began. The next 16-bit value is the
                        // offset of the first control block, and every block offset is counted
                        // from spuStart.
                        val spuStart = buffer.position - 2
                        buffer.setPosition(buffer.readUnsignedShort() + spuStart)
                        var hasNextBlock: Boolean
                        // Walks the chain of control blocks. Each block has 2 skipped bytes, then
                        // the offset of the next block. A block that points to itself, or past the
                        // limit, is the last one. Commands in a block run until the block ends or
                        // a command returns false.
                        do {
                            if (buffer.bytesLeft() < 4) {
                                hasNextBlock = false
                            } else {
                                val blockStart = buffer.position
                                buffer.skipBytes(2)
                                val nextBlock = buffer.readUnsignedShort() + spuStart
                                hasNextBlock = nextBlock != blockStart && nextBlock < buffer.limit
                                val blockEnd = if (hasNextBlock) nextBlock else buffer.limit
                                var keepParsing = true
                                while (buffer.position < blockEnd && keepParsing) {
                                    val colors = builder.colors
                                    val command = buffer.readUnsignedByte()
                                    // Each command either lets the block go on (true) or ends it (false).
                                    keepParsing = if (command == 255) {
                                        false
                                    } else when (command) {
                                        // These commands carry no arguments and are skipped.
                                        0, 1, 2 -> true
                                        3 -> if (buffer.bytesLeft() < 2) {
                                            MediaLog.warn("VobsubParser", "Incomplete color command")
                                            false
                                        } else {
                                            // Four 4-bit palette indices, highest nibble first.
                                            // For example, a first byte of 0x12 sets colors[3]
                                            // from palette index 1 and colors[2] from index 2.
                                            val first = buffer.readUnsignedByte()
                                            val second = buffer.readUnsignedByte()
                                            colors[3] = VobsubCueBuilder.getColor(first shr 4, builder.palette)
                                            colors[2] = VobsubCueBuilder.getColor(first and 0xf, builder.palette)
                                            colors[1] = VobsubCueBuilder.getColor(second shr 4, builder.palette)
                                            colors[0] = VobsubCueBuilder.getColor(second and 0xf, builder.palette)
                                            builder.hasColors = true
                                            true
                                        }
                                        4 -> if (buffer.bytesLeft() < 2) {
                                            MediaLog.warn("VobsubParser", "Incomplete alpha command")
                                            false
                                        } else if (!builder.hasColors) {
                                            MediaLog.warn("VobsubParser", "Ignoring alpha command before color command")
                                            false
                                        } else {
                                            // The alpha command changes the four colors already
                                            // set, so it is rejected until a color command has run
                                            // in this packet.
                                            val first = buffer.readUnsignedByte()
                                            val second = buffer.readUnsignedByte()
                                            colors[3] = VobsubCueBuilder.setAlpha(colors[3], first shr 4)
                                            colors[2] = VobsubCueBuilder.setAlpha(colors[2], first and 0xf)
                                            colors[1] = VobsubCueBuilder.setAlpha(colors[1], second shr 4)
                                            colors[0] = VobsubCueBuilder.setAlpha(colors[0], second and 0xf)
                                            true
                                        }
                                        5 -> if (buffer.bytesLeft() < 6) {
                                            MediaLog.warn("VobsubParser", "Incomplete area command")
                                            false
                                        } else {
                                            // The 6 bytes hold four 12-bit values: x start, x end,
                                            // y start and y end. The ends are inclusive, hence the
                                            // +1 for right and bottom. For example, x from 0 to
                                            // 719 gives a width of 720.
                                            val first = buffer.readUnsignedByte()
                                            val second = buffer.readUnsignedByte()
                                            val third = buffer.readUnsignedByte()
                                            val fourth = buffer.readUnsignedByte()
                                            val fifth = buffer.readUnsignedByte()
                                            val sixth = buffer.readUnsignedByte()
                                            builder.boundingBox = Rect(
                                                first shl 4 or (second shr 4), fourth shl 4 or (fifth shr 4),
                                                ((second and 0xf) shl 8 or third) + 1,
                                                ((fifth and 0xf) shl 8 or sixth) + 1
                                            )
                                            true
                                        }
                                        6 -> if (buffer.bytesLeft() < 4) {
                                            MediaLog.warn("VobsubParser", "Incomplete offsets command")
                                            false
                                        } else {
                                            // These are two byte offsets of run-length pixel data;
                                            // below, both are decoded into the same pixel array,
                                            // the first with true and the second with false.
                                            builder.dataOffset0 = buffer.readUnsignedShort()
                                            builder.dataOffset1 = buffer.readUnsignedShort()
                                            true
                                        }
                                        else -> {
                                            // An unknown command ends the current block, but the
                                            // chain continues with the next block.
                                            LogHelper.warnWithCode(command, "Unrecognized command: ", "VobsubParser")
                                            false
                                        }
                                    }
                                }
                                if (hasNextBlock) {
                                    buffer.setPosition(nextBlock)
                                }
                            }
                        } while (hasNextBlock)
                    }
                    // A bitmap is produced only with a palette, a plane size, colors, an area of
                    // at least 2x2, and both data offsets.
                    if (builder.palette != null && builder.hasPlane && builder.hasColors) {
                        val boundingBox = builder.boundingBox
                        if (boundingBox != null && builder.dataOffset0 != -1 && builder.dataOffset1 != -1 &&
                            boundingBox.width() >= 2 && builder.boundingBox.height() >= 2
                        ) {
                            val rect = builder.boundingBox
                            val width = rect.width()
                            val pixels = IntArray(rect.height() * width)
                            val bitReader = BitReader()
                            buffer.setPosition(builder.dataOffset0)
                            bitReader.reset(buffer)
                            builder.parseRleData(bitReader, true, rect, pixels)
                            buffer.setPosition(builder.dataOffset1)
                            bitReader.reset(buffer)
                            builder.parseRleData(bitReader, false, rect, pixels)
                            val bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                            // The area is placed as fractions of the plane size from the header,
                            // in the same way as the PGS cue.
                            val position = rect.left.toFloat() / builder.planeWidth
                            val line = rect.top.toFloat() / builder.planeHeight
                            val widthFraction = rect.width().toFloat() / builder.planeWidth
                            val heightFraction = rect.height().toFloat() / builder.planeHeight
                            cue = SubtitleCue(
                                null, null, null, bitmap, line, 0, 0, position, 0, Int.MIN_VALUE,
                                -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                            )
                        } else {
                            cue = null
                        }
                    } else {
                        cue = null
                    }
                } else {
                    cue = null
                }
                val cueList: FrozenList
                // At most one cue comes from each packet.
                if (cue != null) {
                    cueList = FrozenList.of(cue)
                } else {
                    cueList = ArrayFrozenList.EMPTY
                }
                output.accept(TimedCues(cueList, -9223372036854775807L, 5000000L))
                return
            }
        }
    }

    override fun reset() {

    }

    override fun parseToLegacy(offset: Int, length: Int, data: ByteArray): LegacySubtitle {
        return SubtitleAdapters.toLegacySubtitle(this, data, length)
    }

    /**
     * Synchronized on the holder like putWeakEntry. It removes the map entry for the cleared
     * reference's key. Only a cacheable reference that still holds its resource goes on. The
     * engine is called after the lock is released, with a new EngineRes wrapping that resource.
     */
    fun onReferenceCleared(key: WeakResourceRef) {
        val resource: Res
        synchronized(this) {
            (this.secondary as HashMap<Any?, Any?>).remove(key.key)
            if (!key.isCacheable) {
                return
            }
            resource = key.resource ?: return
        }

        val engineResource = EngineRes(resource, true, false, key.key, this.quaternary as ResourceEngine)
        (this.quaternary as ResourceEngine).onResourceReleased(key.key, engineResource)
    }

    /**
     * Moves the record's accumulated player-command flags into a CommandsUpdateTask at the end of
     * its queue and resets the pending flags to EMPTY. Draining starts only if it is not already
     * running. This happens while the registry lock is held, so appendCommand cannot add to the
     * queue during the hand-off.
     */
    fun queueEvent(key: ControllerHandle) {
        synchronized(this.primary!!) {
            val sessionStateToNotify = (this.tertiary as IndexedHashMap<Any?, Any?>).get(key) as ControllerRecord?
            if (sessionStateToNotify != null) {
                val tailCommand = sessionStateToNotify.pendingPlayerCommands
                sessionStateToNotify.pendingPlayerCommands = PlayerCommands.EMPTY
                sessionStateToNotify.commandQueue.add(CommandsUpdateTask(this, key, tailCommand))
                if (sessionStateToNotify.commandQueueDraining) {
                    return
                }
                sessionStateToNotify.commandQueueDraining = true
                drainCallbacks(sessionStateToNotify)
                return
            }
        }
    }

    /**
     * Polls one queued command at a time and posts it, wrapped with the session's controller
     * handle, to the session's handler. continueRunning is cleared before each poll, so the loop
     * goes on only if the posted task sets it back to true before the check; the task receives
     * that flag and commandRunning. An empty queue clears the draining flag.
     */
    fun drainCallbacks(sessionState: ControllerRecord) {
        val player = (this.quaternary as WeakReference<*>).get() as SessionImpl?
        if (player != null) {
            val continueRunning = AtomicBoolean(true)
            while (continueRunning.get()) {
                continueRunning.set(false)
                val command = sessionState.commandQueue.poll() as QueuedCommand?
                if (command == null) {
                    sessionState.commandQueueDraining = false
                    return
                }
                val commandRunning = AtomicBoolean(true)
                val handler = player.handler
                val controller = findSessionByKey(sessionState.controllerKey)
                val task = androidx.work.impl.c_2(this, command, commandRunning, sessionState, continueRunning, 4)
                MediaUtil.postOrRun(handler, ControllerCommandRunner(player, controller, task))
                commandRunning.set(false)
            }
        }
    }

    /**
     * Adds typeFlags to the record's pending player-command flags and queues the command. It does
     * not start draining; queueEvent does that. An unknown handle is ignored.
     */
    fun appendCommand(key: ControllerHandle, typeFlags: Int, value: QueuedCommand) {
        synchronized(this.primary!!) {
            val sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(key) as ControllerRecord?
            if (sessionState != null) {
                val tail = sessionState.pendingPlayerCommands
                val builder = FlagSetBuilder(1)
                builder.addAll(tail.flags)
                builder.add(typeFlags)
                sessionState.pendingPlayerCommands = PlayerCommands(builder.build())
                sessionState.commandQueue.add(value)
            }
        }
    }

    /**
     * Adds each non-null filter to tertiary unless the list already contains it. A null list calls
     * Errors.illegalArgument instead.
     */
    fun addIntentFilters(intentFilters: ArrayList<*>?) {
        if (intentFilters != null) {
            if (!intentFilters.isEmpty()) {
                for (i in intentFilters.indices) {
                    val filter = intentFilters[i] as IntentFilter?
                    if (filter != null) {
                        val filters = this.tertiary as ArrayList<Any?>
                        if (!filters.contains(filter)) {
                            filters.add(filter)
                        }
                    }
                }
            }
            return
        }
        Errors.illegalArgument("filters must not be null")
    }

    /**
     * Kind 5: the entry is keyed by the string value alone, and ComputeFunction, built with this
     * holder and the descriptor, runs only when that key is absent.
     * ConcurrentHashMap.computeIfAbsent makes the check and insert atomic, and it stores no entry
     * when the function returns null.
     */
    fun computeCacheEntry(key: Descriptor, value: String): Any? {
        return (this.primary as ConcurrentHashMap<Any?, Any?>).computeIfAbsent(
            value,
            ComputeFunction(this, key)
        )
    }

    /**
     * Maps an adapter-local view type to a global one, assigning global ids lazily from the
     * counter shared in the storage. For example, if nextViewType is 5, local type 0 gets global 5
     * and the counter moves to 6; asking again for local 0 returns 5 from the map. The wrapper is
     * registered under the new global id, and the reverse map is filled so globalToLocal can undo
     * the mapping.
     */
    override fun localToGlobal(localType: Int): Int {
        val localToGlobal = this.primary as SparseIntArray
        val index = localToGlobal.indexOfKey(localType)
        if (index > -1) {
            return localToGlobal.valueAt(index)
        }
        val storage = this.quaternary as IsolatedTypeStorage
        val wrapper = this.tertiary as AdapterWrapper
        val globalType = storage.nextViewType
        storage.nextViewType = globalType + 1
        (storage.wrappers as SparseArray<Any?>).put(globalType, wrapper)
        localToGlobal.put(localType, globalType)
        (this.secondary as SparseIntArray).put(globalType, localType)
        return globalType
    }

    /**
     * Returns the local type recorded when the global type was assigned. An id that this adapter
     * never handed out goes to StateErrors.throwWith with a message naming the adapter; 0 is
     * returned only if that call returns.
     */
    override fun globalToLocal(globalType: Int): Int {
        val globalToLocal = this.secondary as SparseIntArray
        val index = globalToLocal.indexOfKey(globalType)
        if (index >= 0) {
            return globalToLocal.valueAt(index)
        }
        StateErrors.throwWith(
            Strings.surround(globalType, "requested global type ", " does not belong to the adapter:"),
            (this.tertiary as AdapterWrapper).adapter
        )
        return 0
    }

    /**
     * Returns the record's current player commands, read under the lock, or null for an unknown
     * handle.
     */
    fun getFlagsOrNull(key: ControllerHandle): PlayerCommands? {
        val playerCommands: PlayerCommands
        synchronized(this.primary!!) {
            val sessionState = (this.tertiary as IndexedHashMap<Any?, Any?>).get(key) as ControllerRecord? ?: return null
            playerCommands = sessionState.playerCommands
        }
        return playerCommands
    }

    /**
     * Passes the prepare call to the framework callback in primary, using a wrapped action mode
     * and a menu wrapper. Menu wrappers are cached per compat menu in quaternary, so the callback
     * gets the same Menu object on every call for the same menu.
     */
    override fun onPrepareActionMode(context: CompatActionMode?, item: Menu?): Boolean {
        val activity = primary as ActionMode.Callback
        val wrappedActionMode = findOrCreateActionMode(context)
        val menuWrapper = quaternary as SimpleIndexedMap<Any?, Any?>
        var menu = menuWrapper.get(item) as Menu?
        if (menu == null) {
            menu = MenuWrapper(secondary as Context, item as CompatMenu)
            menuWrapper.put(item, menu)
        }

        return activity.onPrepareActionMode(wrappedActionMode, menu)
    }

    /**
     * Unlike menus, the menu item wrapper is created anew for each click.
     */
    override fun onActionItemClicked(context: CompatActionMode?, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            findOrCreateActionMode(context),
            MenuItemWrapper(secondary as Context, item as CompatMenuItem)
        )
    }

    /**
     * Finds the wrapper for this compat action mode by identity (===) in tertiary, or creates one
     * and keeps it. Repeated calls for the same mode therefore hand the callback the same wrapper.
     */
    fun findOrCreateActionMode(context: CompatActionMode?): FrameworkActionModeWrapper {
        val wrappers = tertiary as ArrayList<Any?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i] as FrameworkActionModeWrapper?
            if (wrapper != null && wrapper.wrappedMode === context) {
                return wrapper
            }
        }

        val created = FrameworkActionModeWrapper(secondary as Context, context)
        wrappers.add(created)
        return created
    }

    override fun onDestroyActionMode(context: CompatActionMode?) {
        (primary as ActionMode.Callback).onDestroyActionMode(findOrCreateActionMode(context))
    }

    /**
     * The create-mode counterpart of onPrepareActionMode: same wrapping and menu caching, but it
     * calls onCreateActionMode.
     */
    override fun wrapActionMode(context: CompatActionMode?, item: Menu?): Boolean {
        val callback = primary as ActionMode.Callback
        val wrappedActionMode = findOrCreateActionMode(context)
        val menuWrapper = quaternary as SimpleIndexedMap<Any?, Any?>
        var menu = menuWrapper.get(item) as Menu?
        if (menu == null) {
            menu = MenuWrapper(secondary as Context, item as CompatMenu)
            menuWrapper.put(item, menu)
        }

        return callback.onCreateActionMode(wrappedActionMode, menu)
    }

    /**
     * Kind 15: the framework callback to forward to, the Context for the wrappers, the list of
     * action-mode wrappers and the menu-wrapper cache.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        this.kind = 15
        this.secondary = context
        this.primary = callback
        this.tertiary = ArrayList<Any?>()
        this.quaternary = SimpleIndexedMap<Any?, Any?>(0)
    }

    /**
     * Kind 26: the channel is created with capacity Int.MAX_VALUE. When the scope's context has a
     * job, a completion callback built with onComplete and this holder is attached to that job.
     */
    constructor(scope: Scope, onComplete: k, consumer: MessageConsumer) {
        this.kind = 26
        this.primary = scope
        this.secondary = consumer
        this.tertiary = Channels.create(Int.MAX_VALUE, null, 6)
        this.quaternary = PendingCounter(26)
        val job = scope.context().get(JobKey.key) as ScopeJob?
        if (job != null) {
            val callback = CompletionCallback(1, onComplete, this)
            (job as JobBase).invokeOnCompletion(true, CompletionHandlerAdapter(callback, 1))
        }
    }

    /**
     * The caller chooses the kind and all four slots; createDataSource, for one, relies on slots
     * filled this way.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Kind 16: the Marker in quaternary is only the lock object for getOrCreateViewModel.
     */
    constructor(store: d1_2, factory: b1_2, extras: Extras) {
        this.kind = 16
        this.primary = store
        this.secondary = factory
        this.tertiary = extras
        this.quaternary = Marker(28)
    }

    /**
     * Kind 12: the source and sink wrappers are built with this holder, after primary and
     * secondary are set.
     */
    @Throws(IOException::class)
    constructor(socket: Socket) {
        this.kind = 12
        this.primary = socket
        this.secondary = AtomicInteger()
        this.tertiary = SocketSource(this)
        this.quaternary = SocketSink(this)
    }

    /**
     * Kind 18 builder: the id and name are required. A null one calls Nulls.fail and then throws
     * NullPointerException, so construction never finishes with either one missing.
     */
    constructor(id: String?, name: String?) {
        this.kind = 18
        this.secondary = ArrayList<Any?>()
        this.tertiary = ArrayList<Any?>()
        this.quaternary = HashSet<Any?>()
        val bundle: BaseBundle = Bundle()
        this.primary = bundle
        if (id == null) {
            Nulls.fail("id must not be null")
            throw NullPointerException()
        }
        bundle.putString("id", id)
        if (name == null) {
            Nulls.fail("name must not be null")
            throw NullPointerException()
        }
        bundle.putString("name", name)
    }

    /**
     * Kind 5: primary is the cache map that computeCacheEntry fills; quaternary keeps the function
     * and tertiary an identity-based set.
     */
    constructor(function: Function<*, *>) {
        this.kind = 5
        this.primary = ConcurrentHashMap<Any?, Any?>()
        ConcurrentHashMap<Any?, Any?>()
        ConcurrentHashMap<Any?, Any?>()
        ConcurrentHashMap<Any?, Any?>()
        this.secondary = Any()
        this.tertiary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        this.quaternary = function
    }

    /**
     * Kind 10: parses the IDX text header from the first initialization byte array. "palette: "
     * lines give comma-separated hex colors, and an entry that fails to parse becomes 0 with a
     * warning. A "size: 720x480" line sets the plane size and hasPlane. Other lines are ignored,
     * and a later matching line overrides an earlier one.
     */
    constructor(initializationData: List<*>) {
        this.kind = 10
        this.primary = ByteCursor()
        this.secondary = ByteCursor()
        val builder = VobsubCueBuilder()
        this.tertiary = builder
        // trim with it <= ' ' removes spaces and control characters at both ends.
        val text = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        val lines = text.split("\\r?\\n".toRegex()).toTypedArray()
        val len = lines.size

        for (lineNumber in 0 until len) {
            val line = lines[lineNumber]
            if (line.startsWith("palette: ")) {
                val values = line.substring(9).split(",".toRegex()).toTypedArray()
                builder.palette = IntArray(values.size)

                for (i in values.indices) {
                    val palette = builder.palette
                    val rawColor = values[i].trim { it <= ' ' }
                    var parsed: Int

                    try {
                        parsed = rawColor.toInt(16)
                    } catch (e: RuntimeException) {
                        MediaLog.warnWithCause("VobsubParser", "Parsing color failed", e)
                        parsed = 0
                    }

                    palette[i] = parsed
                }
            } else if (line.startsWith("size: ")) {
                val parts = line.substring(6).trim { it <= ' ' }.split("x".toRegex()).toTypedArray()
                // A size value that does not split into exactly two parts on "x" is skipped with a
                // warning and leaves hasPlane unchanged.
                if (parts.size != 2) {
                    MediaLog.warn(
                        "VobsubParser",
                        "Ignoring malformed IDX size line: '$line'"
                    )
                } else {
                    try {
                        builder.planeWidth = parts[0].toInt()
                        builder.planeHeight = parts[1].toInt()
                        builder.hasPlane = true
                    } catch (e: RuntimeException) {
                        MediaLog.warnWithCause("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    /**
     * Kind 18 from an existing descriptor: copies its bundle and takes its three collections,
     * replacing the empty ones created just before.
     */
    constructor(descriptor: RouteDescriptor) {
        this.kind = 18
        this.secondary = ArrayList<Any?>()
        this.tertiary = ArrayList<Any?>()
        this.quaternary = HashSet<Any?>()
        this.primary = Bundle(descriptor.bundle)
        this.secondary = descriptor.getGroupMemberIds()
        this.tertiary = descriptor.getControlFilters()
        this.quaternary = descriptor.getAllowedPackages()
    }

    /**
     * Kind 11 session registry: the session is held through a WeakReference, and the plain Object
     * in primary is the lock for both maps.
     */
    constructor(session: SessionImpl) {
        this.kind = 11
        this.secondary = IndexedHashMap<Any?, Any?>(0)
        this.tertiary = IndexedHashMap<Any?, Any?>(0)
        this.primary = Any()
        this.quaternary = WeakReference(session)
    }

    /**
     * Kind 22: looks up the provider for the factory's default policy. A missing provider calls
     * Errors.illegalState and then throws NullPointerException, so secondary is set only when a
     * provider exists.
     */
    constructor(factory: BalancerFactory, helper: BalancerHelper) {
        this.kind = 22
        this.quaternary = factory
        this.primary = helper
        val registry = factory.registry as BalancerRegistry
        val policy = factory.defaultPolicy as String
        val provider: BalancerProvider? = registry.getProvider(policy)
        this.tertiary = provider
        if (provider == null) {
            Errors.illegalState(
                Strings.concat(
                    "Could not find policy '", policy,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
                )
            )
            throw NullPointerException()
        }
        this.secondary = provider.newBalancer(helper)
    }

    constructor(context: HostContext?) {
        this.kind = 8
        this.primary = context?.applicationContext
        this.tertiary = BufferSizing.DEFAULT
        if (context == null) {
            this.quaternary = AudioCaps.DEFAULT
        }
    }

    /**
     * Kind 14: a Context and an empty list.
     */
    constructor(context: Context?) {
        this.kind = 14
        this.primary = context
        this.secondary = ArrayList<Any?>()
    }

    /**
     * Kind 4: two SparseIntArrays, local-to-global and global-to-local, for this adapter, plus the
     * storage that all adapters share.
     */
    constructor(storage: IsolatedTypeStorage, wrapper: AdapterWrapper) {
        this.kind = 4
        this.quaternary = storage
        this.primary = SparseIntArray(1)
        this.secondary = SparseIntArray(1)
        this.tertiary = wrapper
    }

    /**
     * Kind 21: the list is copied, or becomes the empty list when items is null.
     */
    constructor(items: ArrayFrozenList?, first: MediaFormatInfo?, second: MediaFormatInfo?, third: MediaFormatInfo?) {
        this.kind = 21
        val list: FrozenList
        if (items != null) {
            list = FrozenList.copyOf(items)
        } else {
            list = ArrayFrozenList.EMPTY
        }
        this.primary = list
        this.secondary = first
        this.tertiary = second
        this.quaternary = third
    }

    /**
     * Kind 25: the init tasks are copied when the holder is built; the mutex and the completable
     * value serve runIfNeeded.
     */
    constructor(dataStore: DataStoreCore, initTasks: List<*>) {
        this.kind = 25
        this.quaternary = dataStore
        this.primary = SuspendMutex()
        this.secondary = CompletableValues.create()
        this.tertiary = ListCopies.toList(initTasks)
    }

    /**
     * Kind 7: the routing listener is built with this holder and added to the AudioTrack with a
     * handler from createHandler, so routing callbacks arrive on that handler.
     */
    constructor(audioTrack: AudioTrack, host: RoutingHost) {
        this.kind = 7
        this.primary = audioTrack
        this.secondary = host
        val handler: Handler = MediaUtil.createHandler(null)
        this.tertiary = handler
        val listener = RoutingChangeListener(this)
        this.quaternary = listener
        audioTrack.addOnRoutingChangedListener(listener, handler)
    }

    /**
     * Kind 19: two all-false BooleanArrays, each sized to the group's length.
     */
    constructor(group: TrackGroupInfo, supported: BooleanArray) {
        this.kind = 19
        this.primary = group
        this.secondary = supported
        val length = group.length
        this.tertiary = BooleanArray(length)
        this.quaternary = BooleanArray(length)
    }

    constructor(owner: Coordinator) {
        this.kind = 24
        this.quaternary = owner
        this.primary = Any()
        this.secondary = HashSet<Any?>()
    }

    /**
     * Codes without a branch, including the 0 that getInstance uses, get null slots and an
     * ArrayDeque in quaternary. Code 1 leaves every slot null.
     */
    constructor(code: Int) {
        this.kind = code
        when (code) {
            1 -> {}
            2 -> {
                this.primary = ByteCursor()
                this.secondary = ByteCursor()
                this.tertiary = PgsCueBuilder()
            }
            // Kind 9 URL picker: primary and secondary are the location and priority expiry maps,
            // tertiary caches weighted choices and quaternary supplies the randomness.
            9 -> {
                val random = Random()
                this.tertiary = HashMap<Any?, Any?>()
                this.quaternary = random
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            13 -> {
                this.primary = IndexedHashMap<Any?, Any?>(0)
                this.secondary = SparseArray<Any?>()
                this.tertiary = LongKeyedArray<Any?>()
                this.quaternary = IndexedHashMap<Any?, Any?>(0)
            }
            20 -> {
                // Kind 20: the single-thread executor runs the IndexedRunnable, built with this
                // holder and 23. It is submitted inside the constructor, after the map and the
                // ReferenceQueue are set.
                val executor: Executor = Executors.newSingleThreadExecutor(NamedThreadFactory(1))
                this.secondary = HashMap<Any?, Any?>()
                this.tertiary = ReferenceQueue<Any?>()
                this.primary = executor
                executor.execute(IndexedRunnable(this, 23))
            }
            23 -> {
                val timeSource = SystemTimeSource.INSTANCE
                this.secondary = CounterFactory.create()
                this.tertiary = CounterFactory.create()
                this.quaternary = CounterFactory.create()
                this.primary = timeSource
            }
            else -> {
                this.primary = null
                this.secondary = null
                this.tertiary = null
                this.quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Kind 6: builds the emoji lookup from the flatbuffer metadata. secondary gets two chars per
     * item, holding Character.toChars of the item's id (0 when the id field is absent); an id that
     * fits in one char leaves the second char unused. Each item is added to the trie in tertiary
     * by its codepoints vector, which must be non-empty.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        this.kind = 6
        this.quaternary = typeface
        this.primary = metadataList
        this.tertiary = TrieNode(1024)
        // Length of the flatbuffer vector holding the emoji metadata items.
        val listOffset = metadataList.fieldOffset(6)
        val itemCount: Int
        // fieldOffset returns 0 for an absent field, which means 0 items. Otherwise the vector is
        // found from a relative int offset stored at the field, and the vector's first int is its
        // length.
        if (listOffset != 0) {
            val vectorRef = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
            itemCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            itemCount = 0
        }
        this.secondary = CharArray(itemCount * 2)
        val listOffset2 = metadataList.fieldOffset(6)
        val count: Int
        if (listOffset2 != 0) {
            val vectorRef = listOffset2 + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
            count = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val glyph = EmojiInfo(this, index)
            val item = glyph.getTable()
            val idOffset = item.fieldOffset(4)
            Character.toChars(
                if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0,
                this.secondary as CharArray,
                index * 2
            )
            val item1 = glyph.getTable()
            val codepointsOffset = item1.fieldOffset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val vectorRef = codepointsOffset + item1.position
                val vectorStart = (item1.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
                codepointsLength = (item1.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // An item with no codepoints fails this check before it can be put into the trie.
            ArgumentChecks.check("invalid metadata codepoint length", codepointsLength > 0)
            val rootNode = this.tertiary as TrieNode
            val item2 = glyph.getTable()
            val codepointsOffset2 = item2.fieldOffset(16)
            val length: Int
            if (codepointsOffset2 != 0) {
                val vectorRef = codepointsOffset2 + item2.position
                val vectorStart = (item2.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
                length = (item2.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                length = 0
            }
            // put receives the item and the range 0 to length - 1 of its codepoints.
            rootNode.put(glyph, 0, length - 1)
        }
    }
}
