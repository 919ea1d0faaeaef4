package lantevik.welmetro.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.ui.TaskRunner;

import com.gecko.player.R;

import controls.BrightnessController;

/**
 * The players' view: a PlayerView with a centred label for the volume and brightness levels
 * (the level text itself goes through setCustomErrorMessage). volumeHideRunnable clears the level
 * and the label's icon again.
 */
public class CustomPlayerView extends PlayerView {

    public final TextView labelView;
    public final Runnable volumeHideRunnable = new TaskRunner(this, 16);
    public BrightnessController brightnessControl;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        addView(labelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBrightnessControl(BrightnessController brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    /**
     * The label's icon: the volume icon when sound is on, the muted one when it is off.
     */
    public void setIconVolume(boolean on) {
        labelView.setCompoundDrawablesWithIntrinsicBounds(0, on ? R.drawable.ic_volume_up : R.drawable.ic_volume_off, 0, 0);
    }

    /**
     * A highlighted label gets a dark backdrop.
     */
    public void setHighlight(boolean highlight) {
        labelView.setBackgroundColor(highlight ? 0x99000000 : Color.TRANSPARENT);
    }
}
