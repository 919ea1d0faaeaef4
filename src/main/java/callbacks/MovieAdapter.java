package callbacks;

import lantevik.welmetro.activity.ui.RamadanActivity;

/**
 * Holds the screen whose second loading bar androidx.room.k steps (kind 28).
 */
public final class MovieAdapter {
    public final RamadanActivity activity;

    public MovieAdapter(RamadanActivity activity) {
        this.activity = activity;
    }
}
