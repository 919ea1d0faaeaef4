/*
 * Runs one of many unrelated small jobs on the given object, choosing the job by the integer id
 * fixed at construction. Each branch casts target to the type its job needs, so an id paired with
 * the wrong target fails with ClassCastException, and any unlisted id falls through to the last
 * branch's cast. Several branches post this same instance again, with a delay or on the next
 * animation frame, so one object drives a repeating loop until its own stop condition holds. Other
 * branches drain a task queue on the current thread, block on a reference queue until interrupted,
 * or rethrow a stored exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.welmetro.handlers.ForwardingHandler
import app.welmetro.handlers.SpeedLabelUpdater
import app.version.VersionStoreFacade
import java.lang.ref.ReferenceQueue
import java.util.logging.Level
import java.util.logging.Logger
import lantevik.welmetro.activity.NetworkSpeedActivity

/** Runnable that performs one of several small tasks, selected by [taskId], on [target]. */
class TaskRunnable(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val activity = (target as SportsActivityListener).activity
                val progress = activity.progressMovie
                // Progress ramp: each run adds one step and re-posts itself 20 ms later until the
                // value reaches 50, so starting from 0 it stops after 50 runs, about one second
                // plus scheduling delay.
                if (progress < 50) {
                    val next = progress + 1
                    activity.progressMovie = next
                    activity.pbMovie.setProgress(next)
                    // Posting this same instance is what keeps the loop going; once the value hits
                    // 50 nothing re-posts and the loop ends.
                    activity.handlerMovie.postDelayed(this, 20L)
                }
            }

            1 -> {
                val activity = (target as SportsCallback).activity
                val progress = activity.progressLiveTv
                // Same 20 ms ramp to 50 as above, on the live TV bar and its own handler and
                // counter.
                if (progress < 50) {
                    val next = progress + 1
                    activity.progressLiveTv = next
                    activity.pbLiveTv.setProgress(next)
                    activity.handlerLiveTv.postDelayed(this, 20L)
                }
            }

            2 -> {
                val activity = (target as SportsActivityListener).activity
                val progress = activity.progressSerials
                // Same ramp, on the serials bar.
                if (progress < 50) {
                    val next = progress + 1
                    activity.progressSerials = next
                    activity.pbSerials.setProgress(next)
                    activity.handlerSerials.postDelayed(this, 20L)
                }
            }

            3 -> {
                val activity = (target as VuiProgressTask).activity
                val progress = activity.firstProgress
                // Same ramp, on the first bar; the counter, bar and handler always come from the
                // same activity so the loops stay independent.
                if (progress < 50) {
                    val next = progress + 1
                    activity.firstProgress = next
                    activity.firstProgressBar.setProgress(next)
                    activity.firstHandler.postDelayed(this, 20L)
                }
            }

            4 -> {
                val activity = (target as VuiProgressTask).activity
                val progress = activity.thirdProgress
                // Same ramp, on the third bar.
                if (progress < 50) {
                    val next = progress + 1
                    activity.thirdProgress = next
                    activity.thirdProgressBar.setProgress(next)
                    activity.thirdHandler.postDelayed(this, 20L)
                }
            }

            5 -> {
                val activity = (target as VuiProgressAction).activity
                val progress = activity.secondProgress
                // Same ramp, on the second bar, reached through a different target type.
                if (progress < 50) {
                    val next = progress + 1
                    activity.secondProgress = next
                    activity.secondProgressBar.setProgress(next)
                    activity.secondHandler.postDelayed(this, 20L)
                }
            }

            6 -> {
                target as g9.d_2
                val controller = target.z
                val windowHelper = controller.x
                val display = target.w
                val activity = target.x

                // A view that is already recorded and still shown blocks a new one; only the log
                // message is emitted in that case.
                if (windowHelper.a != null &&
                    windowHelper.a!!.e().isShown
                ) {
                    i9.e_2.d("Fiam already active. Cannot show new Fiam.")
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    // Window size, flags and gravity all come from this one params object and are
                    // unwrapped with !!, so any null among them throws here.
                    val params = display.a()

                    val layoutParams = WindowManager.LayoutParams(
                        params.g!!, params.h!!, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                        params.e!!, PixelFormat.TRANSLUCENT
                    )
                    val windowInsets = i9.i_2.a(activity)
                    // Only top-anchored gravity gets the y offset, pushing the view below the top
                    // inset; for example a top inset of 63 gives y = 63, while bottom or center
                    // gravity keeps y at 0.
                    if ((params.f!! and Gravity.TOP) == Gravity.TOP) {
                        layoutParams.y = windowInsets.top
                    }
                    layoutParams.dimAmount = 0.3f
                    layoutParams.gravity = params.f!!
                    // Zero disables the window's own enter and exit animations, leaving motion to
                    // the view animation set up further down.
                    layoutParams.windowAnimations = 0
                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.addView(display.e(), layoutParams)

                    // Insets are read again after addView only for the log lines that follow.
                    val newWindowInsets = i9.i_2.a(activity)
                    i9.e_2.c("Inset (top, bottom)", newWindowInsets.top, newWindowInsets.bottom)
                    i9.e_2.c("Inset (left, right)", newWindowInsets.left, newWindowInsets.right)

                    // Only this display type gets a touch listener; both listeners share one
                    // ForwardingHandler created with id 10.
                    if (display is j9.a_2) {
                        val windowClickHandler = ForwardingHandler(display, 10)
                        // A view whose width is MATCH_PARENT gets the listener built from the view
                        // alone, while other widths get one that also receives the layout params
                        // and window manager.
                        display.b().setOnTouchListener(
                            if (params.g == ViewGroup.LayoutParams.MATCH_PARENT)
                                i9.p_2(display.b(), windowClickHandler)
                            else
                                i9.h_2(
                                    display.b(), windowClickHandler, layoutParams, wm, display
                                )
                        )

                    }
                    // Recording the display here is what the check at the top of this branch reads
                    // on the next run.
                    windowHelper.a = display
                } else {
                    i9.e_2.d("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                }
                // This check runs after whichever branch above was taken, including the ones that
                // added no view.
                if (display.a().j) {
                    val app = controller.z
                    val view = display.e()
                    // Start hidden above its own height so the listener can slide it in.
                    view.alpha = 0f
                    view.measure(-2, -2)
                    // The start point sits one measured height above the resting place, for
                    // example a view measuring 120 px starts at translationY -120; the 1 ms
                    // animation just places it there before the listener takes over.
                    val start = Point(0, view.measuredHeight * -1)
                    view.animate().translationX(start.x.toFloat()).translationY(start.y.toFloat()).setDuration(1L)
                        .setListener(i9.c_2(0, view, app))
                }
            }

            7 -> {
                target as j.m0_2
                val callback = target.b
                val menu = target.t()
                val builder = menu as? o.m_2

                // w() here and v() in the finally block are paired, so v() still runs when either
                // callback throws.
                builder?.w()
                try {
                    menu.clear()
                    // If either callback returns false the menu is cleared again, so a partly
                    // built menu is never left behind.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) ||
                        !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    builder?.v()
                }
            }

            8 -> {
                target as l.e_2
                // invalidateSelf asks the drawable's callback to redraw after a(true) changes its
                // state.
                target.a(true)
                target.invalidateSelf()
            }

            9 -> {
                val behavior = (target as ForwardingHandler).target as BottomSheetBehavior<*>
                val state = behavior.state
                // Only a state of 2 is replaced with 0; every other state is left as it is.
                if (state == 2 && state != 0)
                    behavior.state = 0
            }

            // Wraps the exception held in target and throws it on whatever thread runs this
            // Runnable.
            10 -> throw RuntimeException((target as Exception))

            11 -> {
                target as p.o1_2
                target.D = null
                // D is cleared before the state refresh so drawableStateChanged works from the
                // reset value.
                target.drawableStateChanged()
            }

            12 -> {
                target as SearchAutoComplete
                // The flag makes the keyboard request one-shot: it is shown once and the flag
                // cleared, so later runs do nothing until the flag is set again.
                if (target.mHasPendingShowSoftInputRequest) {
                    (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(target, 0)
                    target.mHasPendingShowSoftInputRequest = false
                }
            }

            13 -> (target as Toolbar).showOverflowMenu()

            14 -> {
                target as p4.s_2
                target.h(true)
                target.Y.requestLayout()
                // The listener is attached after requestLayout so it fires on the layout pass that
                // call triggers.
                target.Y.viewTreeObserver.addOnGlobalLayoutListener(
                    j9.d_2(target, 6)
                )
            }

            15 -> {
                val controller = (target as p4.p_2).b
                // Only a non-null g0 leads to the reset and to o(x0), so a second run after g0 is
                // cleared does nothing.
                if (controller.g0 != null) {
                    controller.g0 = null
                    if (controller.w0)
                        controller.o(controller.x0)
                }
            }

            16 -> (target as q4.t0_2).e()

            17 -> {
                val task = (target as t6.a_2).b as t6.b_2
                val result = task.b
                val listener = result.d as VersionStoreFacade
                // The download speed is divided by a million before storing and display, for
                // example 12,500,000 becomes 12.5.
                val speed = f2.n0_2.b(result).downloadSpeed.toDouble() / 1E6
                val activity = listener.data as NetworkSpeedActivity
                activity.currentSpeed = speed
                activity.runOnUiThread(SpeedLabelUpdater(listener, speed, 0))
                // task.b is read again rather than reusing result, and the fresh reading is passed
                // to updateSpeed.
                val latest = task.b
                (latest.d as VersionStoreFacade).updateSpeed(f2.n0_2.b(latest))
            }

            18 -> {
                val task = (target as t6.a_2).b as t6.b_2
                val result = task.b

                // Only while a is below b does this variant post the label update (mode 1) and
                // pass on the speed; unlike the branch above it does not set currentSpeed.
                if (result.a < result.b) {
                    val listener = result.d as VersionStoreFacade
                    val speed = f2.n0_2.b(result).downloadSpeed.toDouble()
                    (listener.data as NetworkSpeedActivity).runOnUiThread(
                        SpeedLabelUpdater(listener, speed / 1E6, 1)
                    )
                    val latest = task.b
                    (latest.d as VersionStoreFacade).updateSpeed(f2.n0_2.b(latest))
                }
            }

            19 -> {
                target as ue.c_2
                // One snapshot is taken and the same object goes to every listener, with its c
                // field passed alongside it.
                val snapshot = target.b()
                val listeners = target.a
                val size = listeners.size
                var index = 0
                // The size is read once, so the loop covers exactly the listeners present at the
                // start.
                while (index < size) {
                    val listener = listeners[index]
                    index++
                    (listener as t6.a_2).c(snapshot.c, snapshot)
                }
            }

            20 -> {
                target as v0.c_2
                val view = target.u
                val state = target.s
                // G acts as the running flag; once cleared, this run returns without re-posting
                // and the scroll loop stops.
                if (!target.G) {
                    return
                }
                // E marks a pending start: the time fields are set to now, g to -1 and h to 0.5
                // before any scrolling.
                if (target.E) {
                    // Perform any deferred start action
                    target.E = false
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    state.e = now
                    state.g = -1L
                    state.f = now
                    state.h = 0.5f
                }
                // The loop stops when g is set and more than i milliseconds have passed since it,
                // or when e() returns false.
                if (state.g > 0L && AnimationUtils.currentAnimationTimeMillis() > state.g + state.i ||
                    !target.e()
                ) {
                    target.G = false
                    return
                }
                // F makes the view receive one synthetic ACTION_CANCEL so its own touch handling
                // lets go before scrolling begins.
                if (target.F) {
                    target.F = false
                    val now = SystemClock.uptimeMillis()
                    val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    view.onTouchEvent(cancel)
                    cancel.recycle()
                }
                // Generate scroll events.
                if (state.f != 0L) {
                    val currentEventTime = AnimationUtils.currentAnimationTimeMillis()
                    val nScroll = state.a(currentEventTime)
                    val timeToScroll = currentEventTime - state.f
                    state.f = currentEventTime
                    // The factor 4n − 4n² peaks at 1 when n = 0.5, so with 16 ms elapsed and d = 2
                    // the delta is 16 × 1 × 2 = 32; at n = 0.25 the factor is 0.75, giving 24.
                    val dy = (timeToScroll * (nScroll * 4.0f + -4.0f * nScroll * nScroll) * state.d).toInt()
                    target.I.scrollListBy(dy)
                    // Re-posting on the animation frame repeats this branch each frame until one
                    // of the stop checks above returns.
                    view.postOnAnimation(this)
                } else {
                    // We can't scroll if we haven't started.
                    oe.d_2.e("Cannot compute scroll delta before calling start()")
                }
            }

            21 -> {
                target as wk.c_2
                var task: wk.a_2?
                synchronized(target) {
                    // Count this run and take the next task.
                    target.g += 1
                    task = target.b()
                }
                // A null first task leaves the thread and its name untouched.
                if (task != null) {
                    val thread: Thread = Thread.currentThread()
                    val origName: String = thread.name
                    // Each pass runs one task and takes the next under the lock; the loop ends
                    // when no task remains or a task throws.
                    while (true) {
                        val task1: wk.a_2 = task!!
                        val error: Throwable? = try {
                            // The thread takes the task's name while it runs; every exit path
                            // below restores the original.
                            thread.name = task1.a

                            val logger: Logger = target.b
                            val info: wk.b_2 = task1.c
                            val isLoggable = logger.isLoggable(Level.FINE)
                            // Start time and the log lines exist only when FINE is loggable;
                            // otherwise startTime stays -1 and is never used.
                            val startTime = if (isLoggable) {
                                val nowNanos = System.nanoTime()
                                a.a_2.b(logger, task1, info, "starting")
                                nowNanos
                            } else {
                                -1L
                            }
                            val duration: Long
                            try {
                                // The Long returned by the task is passed on unchanged to wk.c_2.a
                                // on success.
                                duration = task1.a()
                            } catch (e: Throwable) {
                                if (isLoggable) {
                                    a.a_2.b(
                                        logger, task1, info,
                                        "failed a run in " + a.a_2.o(System.nanoTime() - startTime)
                                    )
                                }
                                // The failure is logged with its elapsed time and rethrown so the
                                // outer catch turns it into error.
                                throw e
                            }
                            if (isLoggable) {
                                a.a_2.b(
                                    logger, task1, info,
                                    "finished run in " + a.a_2.o(System.nanoTime() - startTime)
                                )
                            }

                            // Reporting the finished task and taking the next one share one lock
                            // acquisition.
                            synchronized(target) {
                                wk.c_2.a(target, task1, duration, true)
                                task = target.b()
                            }
                            null
                        } catch (e: Throwable) {
                            e
                        }

                        // On success the loop either ends, restoring the name, or continues with
                        // the task fetched under the lock.
                        if (error == null) {
                            if (task == null) {
                                thread.name = origName
                                return
                            }
                            continue
                        }

                        // A failed task is reported with -1 and false under the lock before the
                        // error is handled.
                        try {
                            synchronized(target) {
                                wk.c_2.a(target, task1, -1L, false)
                            }
                            // Any error other than InterruptedException propagates to the caller;
                            // an interrupt is swallowed here and the flag re-set below.
                            if (error !is InterruptedException)
                                throw error
                            // Restore the interrupt flag.
                            Thread.currentThread().interrupt()
                        } finally {
                            thread.name = origName
                        }
                        return
                    }
                }
            }

            22 -> (target as x2.k).e()

            23 -> {
                target as z9.o_2
                while (true) {
                    try {
                        while (true) {
                            // Each reference taken from v is passed to n(). This branch returns
                            // only when the thread is interrupted.
                            target.n((target.v as ReferenceQueue<*>).remove() as x5.a_2)
                        }
                    } catch (e: InterruptedException) {
                        // restore interrupt.
                        Thread.currentThread().interrupt()
                        // Returning here is the only way out of this loop.
                        return
                    }
                }
            }

            24 -> (target as y0.b_2).i(0)

            25 -> {
                target as ye.z0_2
                try {
                    xh.b_2.c()
                    val transport = target.a
                    // The counter E grows by 2 and a() is called only while the transport is open;
                    // any throwable from this block goes to n().
                    if (!transport.isClosed) {
                        transport.E += 2L
                        transport.a()
                    }
                } catch (e: Throwable) {
                    (target as ze.i_2).n(e)
                }
            }

            26 -> (target as ye.f0).b.r()

            27 -> (target as ye.l0).s.h()

            28 -> {
                val subchannel = (target as ye.b0_2).t as ye.i1_2
                val transport = subchannel.r
                // The old transport is kept in a local, and both fields are cleared before it is
                // told to close, so the subchannel no longer refers to it when a() runs.
                subchannel.q = null
                subchannel.r = null
                transport.a(
                    xe.e1_2.m.h("InternalSubchannel closed transport due to address change")
                )
            }

            else -> ((target as r6.g_2).s as ye.e2_2).h()
        }
    }
}
