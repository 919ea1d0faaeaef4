/*
 * Animator listener that switches the controller's view visibility around an alpha animation: a
 * fade to 1 makes the view visible when it starts, and a fade to 0 makes it GONE when it ends.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

public final class AlphaAnimatorListener implements Animator.AnimatorListener {
    public final float endAlpha;
    public final AutoHideController controller;

    public AlphaAnimatorListener(float alpha, AutoHideController controller) {
        this.endAlpha = alpha;
        this.controller = controller;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // The getClass() calls only throw NullPointerException on a null animator; cancel and
        // repeat do nothing else.
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
        // Hiding waits until the end so the fade-out can be seen; other end alphas leave
        // visibility alone.
        if (this.endAlpha == 0.0f) {
            this.controller.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
        // The view is shown at the start so the fade-in can be seen; end alphas other than 0 and 1
        // never change visibility.
        if (this.endAlpha == 1.0f) {
            this.controller.view.setVisibility(View.VISIBLE);
        }
    }
}
