package app.ui.callbacks;

import lantevik.welmetro.activity.ui.GlossyActivity;

/**
 * Holds the screen whose first and second loading bars androidx.room.k steps (kinds 12 and 13).
 */
public final class GlossyHolderA {
    public final GlossyActivity activity;

    public GlossyHolderA(GlossyActivity activity) {
        this.activity = activity;
    }
}
