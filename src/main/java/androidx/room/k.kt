/*
 * Packs many small jobs into one Runnable class: s picks the branch that run takes, and t is cast
 * to the type that branch expects, so a mismatched pair fails with a ClassCastException. Branch 0
 * refreshes Room's invalidation tracker. It holds the database close lock, reads and resets the
 * flagged rows of the modification log through a() inside a non-exclusive transaction, and then
 * gives every registered observer the set of changed table ids. Branches 1 to 5 act on an n_2
 * instance, an l_2 instance, a fade animator, a staggered grid and a clock that updates once a
 * minute. The remaining branches each raise one progress bar of a themed activity by one every 20
 * ms until it reaches 50, by posting this same runnable again on that activity's handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.viewpager.widget.n_2
import app.ui.callbacks.BlackPantherCallback
import app.ui.callbacks.BlackPantherFavoriteCallback
import app.ui.callbacks.ChristmasHolderA
import app.ui.callbacks.ChristmasHolderB
import app.ui.callbacks.GlossyHolderA
import app.ui.callbacks.GlossyHolderB
import callbacks.HalloweenLoadListener
import callbacks.HalloweenResultListener
import callbacks.MovieAdapter
import app.ui.callbacks.MovieUiCallback
import app.ui.callbacks.MovieUiCallback2
import callbacks.OneUIHolderA
import callbacks.OneUIHolderB
import callbacks.PlayBoxHolderA
import callbacks.PlayBoxHolderB
import callbacks.RamadanHolderA
import app.ui.callbacks.UtilityCallback
import com.bumptech.glide.l_2
import fastscroll.FadeAnimController
import lantevik.welmetro.activity.ExoPlayerLiveActivity
import lantevik.welmetro.activity.ui.BlackPantherActivity
import lantevik.welmetro.activity.ui.ChristmasActivity
import lantevik.welmetro.activity.ui.GlossyActivity
import lantevik.welmetro.activity.ui.HalloweenActivity
import lantevik.welmetro.activity.ui.MovieUiActivity
import lantevik.welmetro.activity.ui.OneUIActivity
import lantevik.welmetro.activity.ui.PlayBoxActivity
import lantevik.welmetro.activity.ui.RamadanActivity

/**
 * Runnable whose action on [t] is selected by [s].
 */
class k(@JvmField val t: Any, @JvmField val s: Int) : Runnable {

    /**
     * Reads the ids of the invalidated tables and resets their flags with the cleanup statement.
     */
    fun a(): Set<Int>? {
        // a() casts t to InvalidationTracker without checking; in this class it is called only
        // from branch 0, which already holds the close lock and has opened a transaction.
        val tracker = t as InvalidationTracker
        // The result is a set, so an id that appears in several rows is kept once, and only the
        // first column of each row is read; for example, rows whose first columns are 3, 7 and 3
        // give {3, 7}.
        val invalidatedIds = buildSet {
            val cursor: Cursor = tracker.database.query(
                SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
            )
            // use closes the cursor even when reading throws, and the exception then reaches the
            // catch blocks in run.
            cursor.use {
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // The reset statement runs only when something was flagged; an empty result is returned at
        // once and nothing is written.
        if (invalidatedIds.isNotEmpty()) {
            if (tracker.cleanupStatement != null) {
                val cleanupStatement = tracker.cleanupStatement
                if (cleanupStatement != null) {
                    // This runs inside the transaction that run opened, so the reset commits or
                    // rolls back together with that transaction.
                    cleanupStatement.executeUpdateDelete()
                    return invalidatedIds
                }
                UtilityCallback.throwIllegalArgument("Required value was null.")
            } else {
                UtilityCallback.throwIllegalState("Required value was null.")
            }
            return null
        }
        return invalidatedIds
    }

    /**
     * Only s chooses the branch; any value outside 0 to 28 falls through to the final else.
     */
    override fun run() {
        when (s) {
            0 -> {
                val tracker = t as InvalidationTracker

                var invalidatedTables: Set<Int>? = null
                // Holding the close lock keeps the database from closing while the log is read,
                // and the finally block releases it on every path, including the early returns.
                val closeLock = tracker.database.getCloseLock()
                closeLock.lock()
                try {
                    // compareAndSet(true, false) clears the pending flag atomically, so when
                    // several runs overlap only one sees true and refreshes; the others return
                    // without touching the log.
                    if (tracker.ensureInitialization() && tracker.pendingRefresh.compareAndSet(true, false)) {
                        // If the database is already inside a transaction, the branch stops here,
                        // and the pending flag stays cleared by the check above.
                        if (tracker.database.inTransaction()) {
                            return
                        }
                        val supportDb = tracker.database.openHelper.writableDatabase
                        // The read and the reset happen in one non-exclusive transaction, so they
                        // commit as a single unit.
                        supportDb.beginTransactionNonExclusive()
                        try {
                            invalidatedTables = a()
                        // The changes commit only because success is marked before endTransaction;
                        // if a() throws, endTransaction rolls back and the flags stay set.
                        supportDb.setTransactionSuccessful()
                        } finally {
                            supportDb.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e(Room.LOG_TAG, "Cannot run invalidation tracker. Is the db closed?", e)
                    invalidatedTables = emptySet()
                } catch (e: SQLiteException) {
                    Log.e(Room.LOG_TAG, "Cannot run invalidation tracker. Is the db closed?", e)
                    invalidatedTables = emptySet()
                } finally {
                    closeLock.unlock()
                }

                // Observers are told only when at least one table id came back.
                if (!invalidatedTables!!.isEmpty()) {
                    // The loop runs under the observerMap lock, so observers cannot be added or
                    // removed while they are being notified; each observer receives the same id
                    // set.
                    synchronized(tracker.observerMap) {
                        for ((_, value) in tracker.observerMap) {
                            value.notifyByTableInvalidStatus(invalidatedTables)
                        }
                    }
                }
            }
            // Branches 1 and 2 only forward calls to members of t and do not post anything, so
            // each posting does its work once.
            1 -> {
                val viewPager = t as n_2
                viewPager.setScrollState(0)
                viewPager.populate()
            }
            2 -> {
                val requestTracker = t as l_2
                requestTracker.u.q(requestTracker)
            }
            3 -> {
                val fadeAnimController = t as FadeAnimController
                val animator = fadeAnimController.animator
                val state = fadeAnimController.state
                // State 1 cancels the running animation and then fades out; state 2 fades out
                // directly; any other state, such as 3 for a fade already under way, returns
                // without change.
                if (state == 1) {
                    animator.cancel()
                } else if (state != 2) {
                    return
                }
                // State 3 is set before the animator starts, so a second posting during the fade
                // takes the early return.
                fadeAnimController.state = 3
                // The fade starts from the current animatedValue, which is assumed to be a Float,
                // so there is no jump; for example, a value of 0.8 animates down to 0 over 500 ms.
                animator.setFloatValues(animator.animatedValue as Float, 0f)
                animator.duration = 500
                animator.start()
            }
            // checkForGaps is called once, with no rescheduling.
            4 -> {
                (t as StaggeredGridLayoutManager).checkForGaps()
            }
            5 -> {
                val vodPlayer = t as ExoPlayerLiveActivity
                val cookieManager = ExoPlayerLiveActivity.cookieManager
                vodPlayer.updateClock()
                // The runnable posts itself again, so updateClock repeats about every 60 seconds
                // for as long as the handler keeps running it.
                vodPlayer.handler.postDelayed(this, 60000)
            }
            // Branches 6 to 28 and the else branch share one pattern: read a counter on the
            // activity, add one, copy it into a progress bar, and post this runnable again after
            // 20 ms. Starting from 0, that takes 50 ticks, or about one second.
            6 -> {
                val holder = t as BlackPantherFavoriteCallback
                val activity = holder.activity
                val firstCount = activity.progressLiveTv
                // Worked case: a counter of 49 becomes 50, the bar shows 50 and the runnable is
                // posted once more; on that run the check fails, so the chain stops and nothing
                // more is posted.
                if (firstCount < 50) {
                    activity.progressLiveTv = firstCount + 1
                    activity.pbLiveTv.progress = activity.progressLiveTv
                    activity.handlerLiveTv.postDelayed(this, 20)
                }
            }
            // This branch drives the serials bar of the same BlackPantherFavoriteCallback
            // activity, using its own counter and handler, so it runs independently of branch 6.
            7 -> {
                val holder = t as BlackPantherFavoriteCallback
                val activity = holder.activity
                val secondCount = activity.progressSerials
                if (secondCount < 50) {
                    activity.progressSerials = secondCount + 1
                    activity.pbSerials.progress = activity.progressSerials
                    activity.handlerSerials.postDelayed(this, 20)
                }
            }

            // This branch is the movie bar, reached through a BlackPantherCallback holder rather
            // than the favorite one.
            8 -> {
                val holder = t as BlackPantherCallback
                val activity = holder.activity
                val thirdCount = activity.progressMovie
                if (thirdCount < 50) {
                    activity.progressMovie = thirdCount + 1
                    activity.pbMovie.progress = activity.progressMovie
                    activity.handlerMovie.postDelayed(this, 20)
                }
            }

            // Branches 9 to 11 cover the three Christmas bars: live and series come through
            // ChristmasHolderA, and movie comes through ChristmasHolderB.
            9 -> {
                val holder = t as ChristmasHolderA
                val activity = holder.activity
                val liveProgressCount = activity.liveProgressCount
                if (liveProgressCount < 50) {
                    activity.liveProgressCount = liveProgressCount + 1
                    activity.liveTvProgress.progress = activity.liveProgressCount
                    activity.liveHandler.postDelayed(this, 20)
                }
            }

            // The series counter is separate from the live counter, so the two bars can fill at
            // the same time without affecting each other.
            10 -> {
                val holder = t as ChristmasHolderA
                val activity = holder.activity
                val seriesProgressCount = activity.seriesProgressCount
                if (seriesProgressCount < 50) {
                    activity.seriesProgressCount = seriesProgressCount + 1
                    activity.seriesProgress.progress = activity.seriesProgressCount
                    activity.seriesHandler.postDelayed(this, 20)
                }
            }

            // This is the movie bar of the Christmas activity; its stop value of 50 is the same as
            // the other branches.
            11 -> {
                val holder = t as ChristmasHolderB
                val activity = holder.activity
                val movieProgressCount = activity.movieProgressCount
                if (movieProgressCount < 50) {
                    activity.movieProgressCount = movieProgressCount + 1
                    activity.movieProgress.progress = activity.movieProgressCount
                    activity.movieHandler.postDelayed(this, 20)
                }
            }
            
            // Branches 12 to 14 fill the Glossy activity's first, second and third bars; the first
            // two come through GlossyHolderA and the third through GlossyHolderB.
            12 -> {
                val holder = t as GlossyHolderA
                val activity = holder.activity
                val firstCount = activity.firstCount
                if (firstCount < 50) {
                    activity.firstCount = firstCount + 1
                    activity.firstBar.progress = activity.firstCount
                    activity.firstHandler.postDelayed(this, 20)
                }
            }

            // This branch is the second Glossy bar, with its own counter and handler.
            13 -> {
                val holder = t as GlossyHolderA
                val activity = holder.activity
                val secondCount = activity.secondCount
                if (secondCount < 50) {
                    activity.secondCount = secondCount + 1
                    activity.secondBar.progress = activity.secondCount
                    activity.secondHandler.postDelayed(this, 20)
                }
            }

            // This branch is the third Glossy bar, reached through GlossyHolderB.
            14 -> {
                val holder = t as GlossyHolderB
                val activity = holder.activity
                val thirdCount = activity.thirdCount
                if (thirdCount < 50) {
                    activity.thirdCount = thirdCount + 1
                    activity.thirdBar.progress = activity.thirdCount
                    activity.thirdHandler.postDelayed(this, 20)
                }
            }

            // Branches 15 to 17 belong to the Halloween activity; the live and serials bars come
            // through HalloweenLoadListener, and the movie bar comes through
            // HalloweenResultListener.
            15 -> {
                val holder = t as HalloweenLoadListener
                val activity = holder.activity
                val liveProgress = activity.progressLive
                // Same step up to 50, driving pbLive through handlerLive.
                if (liveProgress < 50) {
                    activity.progressLive = liveProgress + 1
                    activity.pbLive.progress = activity.progressLive
                    activity.handlerLive.postDelayed(this, 20)
                }
            }

            16 -> {
                val holder = t as HalloweenLoadListener
                val activity = holder.activity
                val serialsProgress = activity.progressSerials
                // Same step up to 50, driving pbSerials through handlerSerials.
                if (serialsProgress < 50) {
                    activity.progressSerials = serialsProgress + 1
                    activity.pbSerials.progress = activity.progressSerials
                    activity.handlerSerials.postDelayed(this, 20)
                }
            }

            17 -> {
                val holder = t as HalloweenResultListener
                val activity = holder.activity
                val movieProgress = activity.progressMovie
                // Same step up to 50, driving pbMovie through handlerMovie.
                if (movieProgress < 50) {
                    activity.progressMovie = movieProgress + 1
                    activity.pbMovie.progress = activity.progressMovie
                    activity.handlerMovie.postDelayed(this, 20)
                }
            }

            // Branches 18 to 20 fill the MovieUi activity's bars; the movie bar comes through
            // MovieUiCallback, and the live TV and serials bars come through MovieUiCallback2.
            18 -> {
                val holder = t as MovieUiCallback
                val activity = holder.activity
                val firstCount = activity.progressMovie
                if (firstCount < 50) {
                    activity.progressMovie = firstCount + 1
                    activity.pbMovie.progress = activity.progressMovie
                    activity.handlerMovie.postDelayed(this, 20)
                }
            }

            // This is the live TV bar, reached through MovieUiCallback2.
            19 -> {
                val holder = t as MovieUiCallback2
                val activity = holder.activity
                val secondCount = activity.progressLiveTv
                if (secondCount < 50) {
                    activity.progressLiveTv = secondCount + 1
                    activity.pbLiveTv.progress = activity.progressLiveTv
                    activity.handlerLiveTv.postDelayed(this, 20)
                }
            }

            // This is the serials bar; it reads and writes progressSerials only, separate from the
            // live TV counter.
            20 -> {
                val holder = t as MovieUiCallback2
                val activity = holder.activity
                val thirdCount = activity.progressSerials
                if (thirdCount < 50) {
                    activity.progressSerials = thirdCount + 1
                    activity.pbSerials.progress = activity.progressSerials
                    activity.handlerSerials.postDelayed(this, 20)
                }
            }

            // Branches 21 to 23 fill the OneUI activity's live, series and movie bars; the first
            // two come through OneUIHolderA and the last through OneUIHolderB.
            21 -> {
                val holder = t as OneUIHolderA
                val activity = holder.activity
                val firstCount = activity.liveProgressCount
                if (firstCount < 50) {
                    activity.liveProgressCount = firstCount + 1
                    activity.liveTvProgress.progress = activity.liveProgressCount
                    activity.liveHandler.postDelayed(this, 20)
                }
            }

            // This is the OneUI series bar, with its own counter and handler.
            22 -> {
                val holder = t as OneUIHolderA
                val activity = holder.activity
                val secondCount = activity.seriesProgressCount
                if (secondCount < 50) {
                    activity.seriesProgressCount = secondCount + 1
                    activity.seriesProgress.progress = activity.seriesProgressCount
                    activity.seriesHandler.postDelayed(this, 20)
                }
            }

            // This is the OneUI movie bar, reached through OneUIHolderB.
            23 -> {
                val holder = t as OneUIHolderB
                val activity = holder.activity
                val thirdCount = activity.movieProgressCount
                if (thirdCount < 50) {
                    activity.movieProgressCount = thirdCount + 1
                    activity.movieProgress.progress = activity.movieProgressCount
                    activity.movieHandler.postDelayed(this, 20)
                }
            }

            // Branches 24 to 26 fill the PlayBox activity's first, second and third bars; the
            // first two come through PlayBoxHolderA and the third through PlayBoxHolderB.
            24 -> {
                val holder = t as PlayBoxHolderA
                val activity = holder.activity
                val firstCount = activity.firstCount
                if (firstCount < 50) {
                    activity.firstCount = firstCount + 1
                    activity.firstBar.progress = activity.firstCount
                    activity.firstHandler.postDelayed(this, 20)
                }
            }

            // This is the second PlayBox bar, with a counter kept separate from the first.
            25 -> {
                val holder = t as PlayBoxHolderA
                val activity = holder.activity
                val secondCount = activity.secondCount
                if (secondCount < 50) {
                    activity.secondCount = secondCount + 1
                    activity.secondBar.progress = activity.secondCount
                    activity.secondHandler.postDelayed(this, 20)
                }
            }

            // This is the third PlayBox bar, reached through PlayBoxHolderB.
            26 -> {
                val holder = t as PlayBoxHolderB
                val activity = holder.activity
                val thirdCount = activity.thirdCount
                if (thirdCount < 50) {
                    activity.thirdCount = thirdCount + 1
                    activity.thirdBar.progress = activity.thirdCount
                    activity.thirdHandler.postDelayed(this, 20)
                }
            }

            // This branch fills the first bar of the activity held by a RamadanHolderA.
            27 -> {
                val holder = t as RamadanHolderA
                val activity = holder.activity
                val firstCount = activity.firstCount
                if (firstCount < 50) {
                    activity.firstCount = firstCount + 1
                    activity.firstBar.progress = activity.firstCount
                    activity.firstHandler.postDelayed(this, 20)
                }
            }

            28 -> {
                // This branch steps secondBar and secondCount through the activity held by a
                // MovieAdapter.
                val holder = t as MovieAdapter
                val activity = holder.activity
                val secondCount = activity.secondCount
                if (secondCount < 50) {
                    activity.secondCount = secondCount + 1
                    activity.secondBar.progress = activity.secondCount
                    activity.secondHandler.postDelayed(this, 20)
                }
            }

            else -> {
                // Every s not handled above lands here, including any value above 28, and is
                // treated as the third bar of a RamadanHolderA's activity.
                val holder = t as RamadanHolderA
                val activity = holder.activity
                val thirdCount = activity.thirdCount
                // The same ceiling of 50 applies here; once the counter reaches it, this branch
                // stops posting.
                if (thirdCount < 50) {
                    activity.thirdCount = thirdCount + 1
                    activity.thirdBar.progress = activity.thirdCount
                    activity.thirdHandler.postDelayed(this, 20)
                }
            }
        }
    }
}
