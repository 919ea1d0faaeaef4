package app.welmetro.handlers;

import java.net.CookieManager;

import lantevik.welmetro.activity.ExoPlayerLiveActivity;

public final class ExoPlayerLiveStateListener implements n4.z_2 {

    public final ExoPlayerLiveActivity activity;

    public ExoPlayerLiveStateListener(ExoPlayerLiveActivity exoPlayerLiveActivity) {
        this.activity = exoPlayerLiveActivity;
    }

    @Override
    public void a(int visibility) {
        CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
        // 0 is View.VISIBLE, so controllerShown is true only while the controller is visible.
        boolean visible = visibility == 0;
        ExoPlayerLiveActivity activity = this.activity;
        activity.controllerShown = visible;
        n4.r_2 player = activity.playerView.D;
        // When the view holds no player, keepPlaying is false.
        activity.keepPlaying = player != null && player.j();

        // On TV boxes, move focus to the play/pause button when the controller appears
        if (!activity.playerLocked && activity.isTvBox && visibility == 0) {
            activity.playPauseButton.requestFocus();
        }
    }
}
