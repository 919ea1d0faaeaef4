/*
 * Fades a view in and out in response to player state callbacks and hides it 3 s after a fade-in
 * while autoHideEnabled is set. The state callback f sets active and autoHideEnabled, then calls
 * animateAlpha or posts or removes hideRunnable, a kind-0 TaskRunner that calls animateAlpha(0)
 * back on this controller. animateAlpha runs a 300 ms animation with an AlphaAnimatorListener
 * attached.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.d0_2;

import je.d_2;
import je.e_2;

public final class AutoHideController implements ke.b_2 {
    /**
     * When false, animateAlpha does nothing, so the view keeps whatever alpha it has.
     */
    public boolean active;
    public boolean autoHideEnabled;
    /**
     * Posting it with a delay schedules a fade to alpha 0 through animateAlpha.
     */
    public final TaskRunner hideRunnable;
    public boolean visible;
    public final View view;

    public AutoHideController(View view) {
        view.getClass();
        this.view = view;
        this.visible = true;
        this.hideRunnable = new TaskRunner(this, 0);
    }

    /**
     * Fades the view to the given alpha; a full fade-in while auto-hide is on schedules the next fade-out.
     */
    public final void animateAlpha(float f) {
        // Calls made while inactive are ignored, including the delayed fade-out from hideRunnable.
        if (this.active) {
            this.visible = f != 0.0f;
            if (f == 1.0f && this.autoHideEnabled) {
                View view = this.view;
                TaskRunner taskRunner = this.hideRunnable;
                Handler handler = view.getHandler();
                if (handler != null) {
                    // With no handler the view is not attached, so no fade-out is scheduled.
                    handler.postDelayed(taskRunner, 3000L);
                }
            } else {
                // Fade-outs, partial fades and fade-ins without auto-hide cancel any pending hide.
                View view2 = this.view;
                TaskRunner taskRunner2 = this.hideRunnable;
                Handler handler2 = view2.getHandler();
                if (handler2 != null) {
                    handler2.removeCallbacks(taskRunner2);
                }
            }
            this.view.animate().alpha(f).setDuration(300L).setListener(new AlphaAnimatorListener(f, this)).start();
        }
    }

    /**
     * Callbacks other than f only null-check the player through getClass().
     */
    @Override // ke.b_2
    public final void a(e_2 player) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void b(e_2 player) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void c(e_2 player, float f) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void d(e_2 player) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void e(e_2 player, je.a_2 error) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void f(e_2 player, d_2 state) {
        player.getClass();
        // The first pass sets auto-hide by ordinal: 3 enables it, 2 and 4 disable it, and other
        // states leave it unchanged.
        int ordinal = state.ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal == 4) {
                    this.autoHideEnabled = false;
                }
            } else {
                this.autoHideEnabled = true;
            }
        } else {
            this.autoHideEnabled = false;
        }
        // The second pass picks the visibility action: 0 and 2 fade in, 1 and 5 fade in and then
        // deactivate, 3, 4 and 6 activate and schedule or cancel the hide, and any other ordinal
        // throws d0_2.
        int ordinal2 = state.ordinal();
        if (ordinal2 != 0) {
            if (ordinal2 != 1 && ordinal2 != 5) {
                if (ordinal2 == 2) {
                    animateAlpha(1.0f);
                    return;
                } else if (ordinal2 != 3 && ordinal2 != 4 && ordinal2 != 6) {
                    throw new d0_2(11);
                }
                this.active = true;
                View view = this.view;
                TaskRunner taskRunner = this.hideRunnable;
                // Only PLAYING schedules the hide; the other states in this group cancel a pending
                // one, so the view keeps its current alpha.
                if (state == d_2.PLAYING) {
                    Handler handler = view.getHandler();
                    if (handler != null) {
                        handler.postDelayed(taskRunner, 3000L);
                        return;
                    }
                    return;
                }
                Handler handler2 = view.getHandler();
                if (handler2 != null) {
                    handler2.removeCallbacks(taskRunner);
                }
                return;
            }
            // The fade-in starts while the controller is still active, because animateAlpha
            // ignores calls once active is false; clearing active afterwards blocks later fades.
            animateAlpha(1.0f);
            this.active = false;
            return;
        }
        animateAlpha(1.0f);
    }

    @Override // ke.b_2
    public final void g(e_2 player, String videoId) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void h(e_2 player, je.b_2 playbackQuality) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void i(e_2 player, je.c_2 playbackRate) {
        player.getClass();
    }

    @Override // ke.b_2
    public final void j(e_2 player) {
        player.getClass();
    }
}
