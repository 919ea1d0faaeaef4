/*
 * Each tick copies the remaining milliseconds into a field of the player activity. On finish, a
 * rewarded ad is requested through the activity's helper if the player is still in normal view.
 * The target is cast per kind on every callback, so kind and target class must agree.
 */
package app.welmetro.handlers;

import android.os.CountDownTimer;

import app.store.MultiCallback;
import config.AppConfig;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import timer.TimeoutTarget;

/**
 * Countdown with one-second ticks. {@code kind} 0 drives an {@link ExoPlayerActivity},
 * 1 an {@link ExoPlayerLiveActivity}; any other kind only notifies a {@link TimeoutTarget}
 * when it finishes.
 */
public final class PlayerCountdownTimer extends CountDownTimer {

    /**
     * These values match the literal cases 0 and 1 used in both switches.
     */
    public static final int VOD_KIND = 0;
    public static final int LIVE_KIND = 1;

    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 2, so both callbacks take their default branch. Ticks are ignored and only
     * onTimeout runs on finish.
     */
    public PlayerCountdownTimer(long millisInFuture, TimeoutTarget timeoutTarget) {
        super(millisInFuture, 1000L);
        this.kind = 2;
        this.target = timeoutTarget;
    }

    /**
     * kind must be 0 for an ExoPlayerActivity or 1 for an ExoPlayerLiveActivity. A mismatch throws
     * ClassCastException at the first tick.
     */
    public PlayerCountdownTimer(BaseLayoutActivity activity, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onTick(long remaining) {
        switch (this.kind) {
            case 0:
                ((ExoPlayerActivity) target).sleepTimerMillis = remaining;
                break;
            case 1:
                ((ExoPlayerLiveActivity) target).refreshIntervalMs = remaining;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                ExoPlayerActivity vod = (ExoPlayerActivity) target;
                // Nothing is shown if the activity is finishing, in picture-in-picture, or showing
                // its info panel.
                if (!vod.isFinishing() && !vod.inPipMode && !vod.infoPanelShown) {
                    // A null player counts as not playing.
                    boolean isPlaying = (vod.player != null) && vod.player.isPlaying();
                    vod.appHelper.showRewarded(AppConfig.countdownMode, isPlaying, new MultiCallback(26));
                }
                break;
            case 1:
                ExoPlayerLiveActivity live = (ExoPlayerLiveActivity) target;
                if (!live.isFinishing() && !live.isInPip && !live.mediaInfoShown) {
                    boolean isPlaying = (live.player != null) && live.player.isPlaying();
                    live.dbHelper.showRewarded(AppConfig.countdownMode, isPlaying, new MultiCallback(27));
                }
                break;
            default:
                ((TimeoutTarget) target).onTimeout();
                break;
        }
    }

}
