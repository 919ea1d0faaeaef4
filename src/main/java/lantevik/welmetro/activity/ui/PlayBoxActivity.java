package lantevik.welmetro.activity.ui;

import callbacks.PlayBoxHolderA;
import callbacks.PlayBoxHolderB;

/**
 * PlayBox home: the Glossy home's tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons load a section, its bar stepped by androidx.room.k through PlayBoxHolderA/B.
 */
public class PlayBoxActivity extends GlossyActivity {

    @Override
    public int insetsKind() {
        return 50;
    }

    @Override
    public int startKind() {
        return 24;
    }

    @Override
    public Runnable stepper(int bar) {
        return bar < 2 ? new androidx.room.k(new PlayBoxHolderA(this), 24 + bar) : new androidx.room.k(new PlayBoxHolderB(this), 26);
    }
}
