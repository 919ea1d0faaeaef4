package lantevik.welmetro.activity.ui;

import callbacks.MovieAdapter;
import callbacks.RamadanHolderA;

/**
 * Ramadan home: the Glossy home's tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons load a section, its bar stepped by androidx.room.k through RamadanHolderA and MovieAdapter.
 */
public class RamadanActivity extends GlossyActivity {

    @Override
    public int insetsKind() {
        return 51;
    }

    @Override
    public int startKind() {
        return 25;
    }

    @Override
    public Runnable stepper(int bar) {
        return bar == 1 ? new androidx.room.k(new MovieAdapter(this), 28) : new androidx.room.k(new RamadanHolderA(this), bar == 0 ? 27 : 29);
    }
}
