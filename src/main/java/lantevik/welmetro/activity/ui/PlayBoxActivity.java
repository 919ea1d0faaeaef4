package lantevik.welmetro.activity.ui;

/**
 * PlayBox home: the Glossy home's tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons open the data sync.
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
}
