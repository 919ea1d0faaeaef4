package dialogs;

/**
 * Answer of the reload confirmation dialog.
 */
public interface ConfirmCallback {

    void onReload();
}
