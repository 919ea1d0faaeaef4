// Stand-in for a renamed internal of AndroidX dynamic animation (its duration-scale listener), used only by app.dispatch.TaskRunnable's library case 15.
package animation;

import android.animation.ValueAnimator;

public class AnimatorListenerHolder implements ValueAnimator.DurationScaleChangeListener {
    @Override
    public void onChanged(float scale) {
    }
}
