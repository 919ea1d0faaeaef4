package dialogs;

/**
 * Answer of the logout confirmation dialog.
 */
public interface LogoutListener {

    void onLogout();
}
