package data;

import android.os.Bundle;

/** The extras bundle of an ad request (e.g. "npa" = "1" for non-personalized ads). */
public class SeriesData {

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createNpaExtras(String key, String value) {
        return createBundle(key, value);
    }
}
