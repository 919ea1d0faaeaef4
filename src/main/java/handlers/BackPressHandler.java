/*
 * Handles clicks on the live player's controls: each instance holds one action number, and onClick
 * runs the matching step on the ExoPlayerLiveActivity. The steps cover locking, channel switching,
 * favourites, resize mode, subtitles, track dialogs and stream format. Most steps delegate to the
 * activity's own methods. Favourites read the channel at AppConfig.playPosition in
 * AppConfig.liveChannels, and the format switch writes "live_format" to the activity's preferences
 * before replaying. Any action without its own case shows the lock overlay.
 */
package handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.gecko.player.R;

import app.dispatch.DispatchRunnable;
import app.welmetro.handlers.ExoPlayerLiveRunnable;
import config.AppConfig;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import model.LiveChannel;

/**
 * Click handler for the live player's controls, selected by action 0 to 21: the live counterpart
 * of ExoPlayerClickHandler.
 */
public final class BackPressHandler implements View.OnClickListener {

    public final ExoPlayerLiveActivity activity;
    public final int action;

    public BackPressHandler(ExoPlayerLiveActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        final ExoPlayerLiveActivity activity = this.activity;
        switch (action) {
            case 0: /* toggle lock */
                activity.setPlayerLocked(!activity.playerLocked);
                break;
            case 1: { /* dismiss lock */
                // Unlocks at once without overlay content; otherwise after a 140 ms scale-up to
                // 110% and the fade-out.
                final ExoPlayerLiveRunnable unlock = new ExoPlayerLiveRunnable(activity, 1);
                if (activity.lockOverlayContent == null) {
                    unlock.run();
                    break;
                }
                // Any running animation is cancelled and the overlay is reset to visible, opaque
                // and unscaled, so a repeated tap starts the scale-up from the same state.
                activity.lockOverlayContent.animate().cancel();
                activity.lockOverlayContent.setVisibility(View.VISIBLE);
                activity.lockOverlayContent.setAlpha(1f);
                activity.lockOverlayContent.setScaleX(1f);
                activity.lockOverlayContent.setScaleY(1f);
                activity.lockOverlayContent.animate()
                        .scaleX(1.1f).scaleY(1.1f)
                        .setDuration(140)
                        .withEndAction(new DispatchRunnable(17, activity, unlock))
                        .start();
                break;
            }
            case 2:
                activity.showChannelList(true);
                break;
            case 3: /* replay the channel */
                activity.playCurrentChannel();
                break;
            case 4:
                activity.playerView.hideController();
                break;
            case 5:
                activity.togglePlayPause();
                break;
            case 6: { /* favourite on / off */
                // The playing channel is taken from the shared list at the shared play position.
                // After the toggle, the icon is set to show the new favourite state.
                LiveChannel channel = AppConfig.liveChannels.get(AppConfig.playPosition);
                if (activity.favoriteHelper.checkFav("fav_live", channel.streamId)) {
                    activity.favoriteHelper.removeFav("fav_live", channel.streamId);
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                } else {
                    activity.favoriteHelper.addFav("fav_live", channel);
                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
                }
                break;
            }
            case 7:
                activity.playPreviousChannel();
                break;
            case 8:
                activity.playNextChannel();
                break;
            case 9:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                break;
            case 10: /* toggle resize mode */
                // Without a player or a player view, the tap changes nothing.
                if (activity.player == null || activity.playerView == null) break;
                // Cycles 1 FIT → 2 FILL → 3 ZOOM → 1 FIT, as on the movie player.
                switch (activity.resizeMode) {
                    case 1:
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        activity.resizeMode = 2;
                        break;
                    case 2:
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.resizeMode = 3;
                        break;
                    case 3:
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        activity.resizeMode = 1;
                        break;
                    // An unknown mode only resets the field to 1 and leaves the view's mode as it
                    // is; the next tap then moves the view to FILL.
                    default:
                        activity.resizeMode = 1;
                }
                // After every change the scaling mode is set back to the default and the
                // controller is shown.
                activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
                activity.playerView.showController();
                break;
            case 11:
                activity.showMediaInfo(true);
                break;
            case 12:
                activity.finish();
                break;
            case 13:
                activity.enterPip();
                break;
            case 14: { /* subtitles on / off */
                TrackSelectionParameters parameters = activity.player.getTrackSelectionParameters();
                // The new disabled flag is the inverse of the current one: disabled text tracks
                // become enabled, and enabled ones become disabled.
                boolean disabled = parameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT);
                activity.player.setTrackSelectionParameters(parameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !disabled).build());
                break;
            }
            case 15:
                activity.showTrackDialog(false);
                break;
            case 16:
                activity.showTrackDialog(true);
                break;
            case 17: { /* switch the stream format between ".m3u8" (0) and ".ts" (1) */
                SharedPreferences preferences = activity.settings.preferences;
                // A stored 1 becomes 0; any other value, including the default 0 when nothing is
                // stored, becomes 1.
                int format = preferences.getInt("live_format", 0) == 1 ? 0 : 1;
                preferences.edit().putInt("live_format", format).apply();
                // The current channel is started again after the new format is stored.
                activity.playCurrentChannel();
                break;
            }
            case 18:
                activity.showChannelList(false);
                break;
            case 19:
            // Actions 19 and 20 share one step.
            case 20:
                activity.showMediaInfo(false);
                break;
            // Action 21 and any other number without a case end here.
            default: /* lock overlay tapped */
                activity.showLockOverlay();
        }
    }
}
