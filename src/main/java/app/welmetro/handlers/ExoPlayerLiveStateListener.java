package app.welmetro.handlers;

import android.view.View;

import androidx.media3.ui.PlayerView;

import lantevik.welmetro.activity.ExoPlayerLiveActivity;

public final class ExoPlayerLiveStateListener implements PlayerView.ControllerVisibilityListener {

    public final ExoPlayerLiveActivity activity;

    public ExoPlayerLiveStateListener(ExoPlayerLiveActivity exoPlayerLiveActivity) {
        this.activity = exoPlayerLiveActivity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // controllerShown is true only while the controller is visible.
        boolean visible = visibility == View.VISIBLE;
        ExoPlayerLiveActivity activity = this.activity;
        activity.controllerShown = visible;
        // When the view has no controller, keepPlaying is false.
        activity.keepPlaying = activity.playerView.isControllerFullyVisible();

        // On TV boxes, move focus to the play/pause button when the controller appears
        if (!activity.playerLocked && activity.isTvBox && visibility == View.VISIBLE) {
            activity.playPauseButton.requestFocus();
        }
    }
}
