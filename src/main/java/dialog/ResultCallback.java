package dialog;

/**
 * Answer of the refresh dialog: run the chosen reload.
 */
public interface ResultCallback {

    void onNavigate();
}
