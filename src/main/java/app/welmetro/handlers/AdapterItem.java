package app.welmetro.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.dispatch.TaskRunnable;

import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

/**
 * Player listener of the players: kind 0 ExoPlayerActivity, 1 ExoPlayerLiveActivity. The loading
 * bar follows buffering, a finished episode moves to the next one, and after an error the player
 * is restarted 3 s later (TaskRunnable 22 and 23).
 */
public final class AdapterItem implements Player.Listener {

    public final Object activity;
    public final int kind;

    public AdapterItem(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        ProgressBar progressBar = kind == 0
                ? ((ExoPlayerActivity) activity).progressBar
                : ((ExoPlayerLiveActivity) activity).progressBar;
        progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        if (kind == 0 && playbackState == Player.STATE_ENDED) {
            ((ExoPlayerActivity) activity).playNextEpisode();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, kind == 0 ? 22 : 23), 3000);
    }
}
