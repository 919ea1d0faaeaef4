// Stand-in for the maker's androidx.nemosofts library (not served): a placeholder frame that pulses while content loads.
package androidx.nemosofts.material;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds placeholder views and fades them in and out while it is shown.
 */
public class ShimmerEffects extends FrameLayout {

    private final ObjectAnimator pulse;

    public ShimmerEffects(Context context) {
        this(context, null);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
        pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            pulse.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            pulse.start();
        } else {
            pulse.cancel();
            setAlpha(1f);
        }
    }
}
