/*
 * Dispatches clicks on the player screen's controls by the action index 0–11 fixed at
 * construction, and each case calls into ExoPlayerActivity or changes its fields. Most cases
 * delegate to one activity method. Action 3 runs a short scale animation on the lock overlay
 * before handing off to an OnFadeEnd, and action 4 cycles the resize mode stored on the activity.
 * An index outside 0–11 dismisses the overlays, like action 0.
 */
package app.welmetro.handlers;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

import app.dispatch.DispatchRunnable;

import java.net.CookieManager;

import lantevik.welmetro.activity.ExoPlayerActivity;

public final class ExoPlayerClickHandler implements View.OnClickListener {
    public final ExoPlayerActivity activity;
    public final int action;

    public ExoPlayerClickHandler(ExoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final ExoPlayerActivity activity = this.activity;
        switch (action) {
            case 0: { /* dismissOverlays */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.dismissOverlays();
                break;
            }
            case 1: { /* showLockOverlay */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.showLockOverlay();
                break;
            }
            case 2: /* toggle lock */
                // Flipping the current state lets the same button both lock and unlock.
                activity.setLocked(!activity.playerLocked);
                break;
            case 3: { /* dismiss lock */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                // The OnFadeEnd is built first so the same follow-up runs whether or not there is
                // an overlay to animate; when the overlay view is null it runs at once.
                final OnFadeEnd fadeEnd = new OnFadeEnd(activity, 1);
                if (activity.lockOverlayContent == null) {
                    fadeEnd.run();
                    break;
                }
                // Cancelling any running animation and resetting alpha and scale to 1 makes the
                // 140 ms grow to 1.1 start from the same state on each click. The OnFadeEnd runs
                // as the end action, wrapped in a DispatchRunnable.
                activity.lockOverlayContent.animate().cancel();
                activity.lockOverlayContent.setVisibility(View.VISIBLE);
                activity.lockOverlayContent.setAlpha(1f);
                activity.lockOverlayContent.setScaleX(1f);
                activity.lockOverlayContent.setScaleY(1f);
                activity.lockOverlayContent.animate()
                        .scaleX(1.1f).scaleY(1.1f)
                        .setDuration(140)
                        .withEndAction(new DispatchRunnable(16, activity, fadeEnd))
                        .start();
                break;
            }
            case 4: /* toggle resize mode */
                // Without a player or a player view there is nothing to resize, so the click is
                // ignored.
                if (activity.player == null || activity.playerView == null) break;
                // resizeMode cycles 1 → 2 → 3 → 1 (fit, fill, zoom). An unknown value such as 0 is
                // reset to 1 without changing the view, so the next click sets FILL.
                switch (activity.resizeMode) {
                    case 1: // FIT → FILL
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        activity.resizeMode = 2;
                        break;
                    case 2: // FILL → ZOOM
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.resizeMode = 3;
                        break;
                    case 3: // ZOOM → FIT
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        activity.resizeMode = 1;
                        break;
                    default:
                        activity.resizeMode = 1;
                }
                // After each change, scaling is set back to the default and the controller is
                // shown, so the user sees the mode switch take effect.
                activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
                activity.playerView.showController();
                break;
            case 5: { /* setInfoPanel true */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.setInfoPanel(true);
                break;
            }
            case 6: { /* finish */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.finish();
                break;
            }
            case 7:
                activity.playerView.hideController();
                break;
            case 8: { /* playNextEpisode */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.playNextEpisode();
                break;
            }
            case 9:
                // The controller and the skip-next view are hidden before the episodes dialog
                // opens.
                activity.playerView.hideController();
                activity.skipNextView.setVisibility(View.GONE);
                activity.setEpisodesDialog(true);
                break;
            case 10: {
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.enterPip();
                break;
            }
            case 11: { /* setInfoPanel false */
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                activity.setInfoPanel(false);
                break;
            }
            // Every index not matched above lands here.
            default: { /* dismissOverlays */
                activity.dismissOverlays();
            }
        }
    }


}
