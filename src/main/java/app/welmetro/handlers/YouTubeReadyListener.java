package app.welmetro.handlers;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import lantevik.welmetro.activity.YouTubePlayerActivity;
import playerapi.PlayerHandle;
import playercore.PlayerBridge;
import playerlisteners.PlayerListenerBase;
import playerui.PlayerViewListener;

public final class YouTubeReadyListener extends PlayerListenerBase {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubeReadyListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view     = view;
        this.videoId  = videoId;
    }

    @Override
    public final void onReady(PlayerHandle youTubePlayer) {
        YouTubePlayerActivity activity = this.activity;
        PlayerViewListener listener = new PlayerViewListener(this.view, youTubePlayer, activity.playerView);
        PlayerBridge playerBridge = (PlayerBridge) youTubePlayer;
        // The view listener is attached before the video is handed over.
        playerBridge.addListener(listener);

        String videoId = this.videoId;
        // With no video id, the player is only wired to the view.
        if (videoId != null) {
            // The lifecycle state is read once, at the moment the player becomes ready, and is
            // passed on as a flag together with the id and 0.0F.
            boolean atLeastResumed = activity.getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED);
            com.bumptech.glide.c_2.H(playerBridge, atLeastResumed, videoId, 0.0F);
        }
    }
}
