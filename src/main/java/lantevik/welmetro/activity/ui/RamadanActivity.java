package lantevik.welmetro.activity.ui;

/**
 * Ramadan home: the Glossy home's tiles for live TV, movies, series, the guide, catch-up, multiple screens, radio, notifications, downloads, profile and settings; the refresh buttons open the data sync.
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
}
