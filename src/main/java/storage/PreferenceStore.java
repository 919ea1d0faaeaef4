package storage;

import android.content.Context;

import prefs.PrefManager;

/** The app's preferences under the name some screens use. */
public class PreferenceStore extends PrefManager {

    public PreferenceStore(Context context) {
        super(context);
    }
}
