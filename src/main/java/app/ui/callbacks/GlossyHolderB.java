package app.ui.callbacks;

import lantevik.welmetro.activity.ui.GlossyActivity;

/**
 * Holds the screen whose third loading bar androidx.room.k steps (kind 14).
 */
public final class GlossyHolderB {
    public final GlossyActivity activity;

    public GlossyHolderB(GlossyActivity activity) {
        this.activity = activity;
    }
}
