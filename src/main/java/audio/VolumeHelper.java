package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import androidx.media3.ui.PlayerView;

/**
 * Volume keys of the player screens: steps the music stream and shows the level in the player
 * view's message line; past the maximum, the loudness enhancer adds gain.
 */
public final class VolumeHelper {

    /**
     * Highest gain the enhancer is given, in millibels.
     */
    public static final int MAX_BOOST_MB = 1000;
    public static final int BOOST_STEP_MB = 200;

    /**
     * The music stream's current volume, or with max its highest volume.
     */
    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * At the maximum volume a raise adds one gain step to the enhancer, when amplify allows it;
     * the level and the gain in steps are shown.
     */
    public static void boostVolume(PlayerView playerView, LoudnessEnhancer loudnessEnhancer, boolean raise,
                                   boolean amplify, int maxVolume) {
        int gain = loudnessEnhancer != null ? (int) loudnessEnhancer.getTargetGain() : 0;
        if (raise && amplify && loudnessEnhancer != null) {
            gain = Math.min(gain + BOOST_STEP_MB, MAX_BOOST_MB);
            loudnessEnhancer.setTargetGain(gain);
            loudnessEnhancer.setEnabled(true);
        }
        String text = " " + maxVolume;
        if (gain > 0) {
            text += " +" + gain / BOOST_STEP_MB;
        }
        playerView.setCustomErrorMessage(text);
    }

    /**
     * One step up or down from volumeBefore, kept between 0 and the maximum, then shown.
     */
    public static void changeVolume(Context context, AudioManager audioManager, PlayerView playerView,
                                    boolean raise, int volumeBefore) {
        int max = getVolume(context, true, audioManager);
        int volume = Math.max(0, Math.min(max, volumeBefore + (raise ? 1 : -1)));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        playerView.setCustomErrorMessage(" " + getVolume(context, false, audioManager));
    }
}
