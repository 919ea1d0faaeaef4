// Stand-in for a renamed media3 UI internal (one track row of the track dialog); only a library case uses it.
package app.prefs;

import app.player.ProgressTracker;

public class PlaylistEntry {

    public int index;
    public String label;
    public Group group;

    public static class Group extends ProgressTracker {
        public Format format;
    }

    public static class Format {
        public int type;
    }
}
