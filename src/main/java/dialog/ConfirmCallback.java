package dialog;

/**
 * Answer of the logout confirmation dialog.
 */
public interface ConfirmCallback {

    void logout();
}
