package app.welmetro.handlers;

import lantevik.welmetro.activity.ExoPlayerActivity;

/**
 * Kind 0 starts playback, 1 unlocks the player once the lock overlay has faded, and any other
 * value hides the lock overlay.
 */
public final class OnFadeEnd implements Runnable {

    public final int kind;
    public final ExoPlayerActivity activity;

    public OnFadeEnd(ExoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> activity.startPlayback();
            case 1 -> activity.setLocked(false);
            default -> activity.hideLockOverlay();
        }
    }
}
