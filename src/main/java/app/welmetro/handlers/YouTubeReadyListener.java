/*
 * Waits for the YouTube player to report ready, then wires it to the screen and starts the stored
 * video. A PlayerViewListener built from the stored view, the player and the activity's playerView
 * is added first. The video is then loaded or cued by id.
 */
package app.welmetro.handlers;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import lantevik.welmetro.activity.YouTubePlayerActivity;
import playerui.PlayerViewListener;

public final class YouTubeReadyListener extends AbstractYouTubePlayerListener {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubeReadyListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view     = view;
        this.videoId  = videoId;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        YouTubePlayerActivity activity = this.activity;
        PlayerViewListener listener = new PlayerViewListener(this.view, youTubePlayer, activity.playerView);
        // The listener is added before the video is requested, so it receives events from the
        // start of playback.
        youTubePlayer.addListener(listener);

        String videoId = this.videoId;
        // With a null videoId, only the listener is attached and no video is loaded or cued.
        if (videoId != null) {
            // The lifecycle state is read once, at the moment the player becomes ready: a resumed
            // activity loads the video from 0.0F, any other only cues it.
            YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, activity.getLifecycle(), videoId, 0.0F);
        }
    }
}
