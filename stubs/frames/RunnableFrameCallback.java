// Stand-in for a renamed internal of AndroidX dynamic animation (a frame callback running a runnable), used only by app.dispatch.TaskRunnable's library case 15.
package frames;

import android.view.Choreographer;

public class RunnableFrameCallback implements Choreographer.FrameCallback {
    public RunnableFrameCallback(Runnable runnable) {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
