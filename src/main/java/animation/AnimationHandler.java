/*
 * Per-thread animation state: SpringAnimation.getAnimationHandler keeps one instance per thread in
 * the static ThreadLocal, and each instance holds the callback list, a pending flag, a frame scale
 * starting at 1 and the time source given at construction.
 */
package animation;

import app.dispatch.TaskRunnable;

import app.version.VersionStoreFacade;

import java.util.ArrayList;

import util.ItemRemover;

import w.j_2;

public final class AnimationHandler {
    public static final ThreadLocal animationHandler = new ThreadLocal();
    public ItemRemover clock;
    public final j_2 delayedStartTimes = new j_2(0);
    public final ArrayList callbacks = new ArrayList();
    public final VersionStoreFacade updateCallback = new VersionStoreFacade(this, 10);
    public final TaskRunnable commitCallback = new TaskRunnable(this, 15);
    public boolean pending = false;
    public float frameScale = 1.0f;
    public final ItemRemover timeSource;

    public AnimationHandler(ItemRemover timeSource) {
        this.timeSource = timeSource;
    }
}
