package dialog;

/**
 * Answer of the logout dialog.
 */
public interface LogoutCallback {

    void logout();
}
