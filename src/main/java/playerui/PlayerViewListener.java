package playerui;

import android.view.View;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Drives the custom layer laid over the YouTube player in place of its own controls: a tap on the
 * layer pauses a playing video and plays any other.
 */
public final class PlayerViewListener extends AbstractYouTubePlayerListener {

    public final View playerUi;
    public final YouTubePlayer player;
    public final YouTubePlayerView playerView;
    public boolean playing;

    public PlayerViewListener(View playerUi, YouTubePlayer player, YouTubePlayerView playerView) {
        this.playerUi = playerUi;
        this.player = player;
        this.playerView = playerView;
        playerUi.setOnClickListener(v -> {
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
        });
    }

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
        playing = state == PlayerConstants.PlayerState.PLAYING;
    }
}
