package callbacks;

import lantevik.welmetro.activity.ui.PlayBoxActivity;

/**
 * Holds the screen whose third loading bar androidx.room.k steps (kind 26).
 */
public final class PlayBoxHolderB {
    public final PlayBoxActivity activity;

    public PlayBoxHolderB(PlayBoxActivity activity) {
        this.activity = activity;
    }
}
