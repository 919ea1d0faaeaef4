package callbacks;

import lantevik.welmetro.activity.ui.RamadanActivity;

/**
 * Holds the screen whose first and third loading bars androidx.room.k steps (kind 27 and the default kind).
 */
public final class RamadanHolderA {
    public final RamadanActivity activity;

    public RamadanHolderA(RamadanActivity activity) {
        this.activity = activity;
    }
}
