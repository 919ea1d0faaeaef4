// Stand-in for a renamed media3 UI internal (the track dialog's adapter state); only a library case uses it.
package app.prefs;

import android.app.Dialog;

public class ItemEditorState {

    public int kind;
    public Screen screen;
    public Host host;

    public static class Screen {
        public Selection selection;
    }

    public static class Selection {
        public Object labels;
    }

    public static class Host {
        public Dialog dialog;
    }
}
