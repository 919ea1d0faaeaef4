package callback;

import java.util.ArrayList;

/**
 * Receives a category list load: onStart before it, then the items and "1" or "0".
 */
public interface CategoryResultListener {

    void onStart();

    void onResultLoaded(ArrayList items, String result);
}
