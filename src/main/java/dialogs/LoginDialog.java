package dialogs;

import android.content.Context;

/**
 * The loading dialog of one saved user's login, titled with that user's name.
 */
public class LoginDialog extends LoadingDialog {

    public LoginDialog(Context context, String name) {
        super(context);
        setTitle(name);
    }
}
