package callbacks;

import lantevik.welmetro.activity.ui.PlayBoxActivity;

/**
 * Holds the screen whose first and second loading bars androidx.room.k steps (kinds 24 and 25).
 */
public final class PlayBoxHolderA {
    public final PlayBoxActivity activity;

    public PlayBoxHolderA(PlayBoxActivity activity) {
        this.activity = activity;
    }
}
