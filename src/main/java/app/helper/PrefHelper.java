package app.helper;

import android.content.Context;

import prefs.PrefManager;

/** The app's preferences under the name some screens use. */
public class PrefHelper extends PrefManager {

    public PrefHelper(Context context) {
        super(context);
    }
}
