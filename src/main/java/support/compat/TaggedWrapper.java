package support.compat;

import android.content.Context;

import prefs.PrefManager;

/** The app's preferences under the name some screens use. */
public class TaggedWrapper extends PrefManager {

    public TaggedWrapper(Context context) {
        super(context);
    }
}
