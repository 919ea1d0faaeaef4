/*
 * Runnable that performs one of four actions on a live player activity, chosen by the kind given
 * at construction: kind 0 plays the current channel, 1 unlocks the player, 2 steps to the next
 * channel and recreates the activity, and any other value hides the lock overlay. Only kind 2
 * touches shared state, the static AppConfig.playPosition.
 */
package app.welmetro.handlers;

import java.net.CookieManager;

import config.AppConfig;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

public final class ExoPlayerLiveRunnable implements Runnable {

    public final int kind;
    public final ExoPlayerLiveActivity activity;

    public ExoPlayerLiveRunnable(ExoPlayerLiveActivity exoPlayerLiveActivity, int i) {
        this.kind = i;
        this.activity = exoPlayerLiveActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ExoPlayerLiveActivity exoPlayerLiveActivity = this.activity;
        switch (kind) {
            case 0: {
                CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                exoPlayerLiveActivity.playCurrentChannel();
                return;
            }
            case 1: {
                CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                exoPlayerLiveActivity.setPlayerLocked(false);
                return;
            }
            case 2: {
                CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                // Advance to the next channel, wrapping around to the first
                int size = AppConfig.liveChannels.size() - 1;
                int index = AppConfig.playPosition;
                // With 5 channels size is 4, so position 3 becomes 4 and position 4 wraps to 0; an
                // empty list gives size -1, so any non-negative position resets to 0.
                if (index < size) {
                    AppConfig.playPosition = index + 1;
                } else {
                    AppConfig.playPosition = 0;
                }
                // The whole activity is recreated to play the new playPosition.
                exoPlayerLiveActivity.recreate();
                return;
            }
            default: {
                exoPlayerLiveActivity.hideLockOverlay();
                return;
            }
        }
    }
}
