/*
 * Keeps the player screen's extra views in step with the media controller. Each visibility change
 * is recorded on ExoPlayerActivity, and the toolbar and skip-next view are then shown or hidden
 * depending on whether the activity is in picture-in-picture mode, locked, or neither. On a TV box
 * the play/pause button takes focus whenever the controller appears.
 */
package app.welmetro.handlers;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.gecko.player.R;

import config.AppConfig;
import lantevik.welmetro.activity.ExoPlayerActivity;

public final class ExoPlayerControlsListener implements PlayerView.ControllerVisibilityListener {
    public final ExoPlayerActivity activity;

    public ExoPlayerControlsListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVisibilityChanged(int visibility) {

        final boolean isVisible = visibility == View.VISIBLE;
        activity.controlsShown = isVisible;

        // True only while the view has a controller and it is fully shown.
        activity.seekDisabled = activity.playerView.isControllerFullyVisible();

        // Picture-in-picture takes priority over the lock: in PiP the toolbar becomes INVISIBLE
        // and skip-next is hidden, and when locked both are GONE, whatever the controller does.
        if (activity.inPipMode) {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(View.INVISIBLE);
            }
            if("episodes".equals(activity.playerType) && activity.skipNextView != null && activity.skipNextView.getVisibility() != View.GONE){
                activity.skipNextView.setVisibility(View.GONE);
            }
        }else if (activity.playerLocked) {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(View.GONE);
            }
            if("episodes".equals(activity.playerType) && activity.skipNextView != null){
                activity.skipNextView.setVisibility(View.GONE);
            }
        } else {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(visibility);
            }
            // Only in the normal unlocked state do the views follow the controller, and skip-next
            // does so only while episodePosition is below the list size; for example, position 5
            // in a list of 5 leaves it untouched.
            if("episodes".equals(activity.playerType) && activity.skipNextView != null && AppConfig.episodePosition < AppConfig.episodeList.size()){
                activity.skipNextView.setVisibility(visibility);
            }
        }
        // Focus goes to play/pause only when the controller has just become visible on a TV box,
        // so the remote starts on that button.
        if (activity.isTvBox && isVisible) {
            try {
                activity.findViewById(R.id.exo_play_pause).requestFocus();
            } catch (Exception e) {
            }
        }
    }

}
