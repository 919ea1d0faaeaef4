package records;

import android.os.Bundle;

/**
 * Common base of the app's value types and ad loaders. singleBundle builds the one-entry extras
 * bundle of an ad request, e.g. ("npa", "1") for non-personalized ads.
 */
public abstract class RecordBase {

    public RecordBase(int unused) {
    }

    public static Bundle singleBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
