package callback;

import java.util.ArrayList;

/**
 * Receives one loaded page of a list: onStart before it, then the items and "1" or "0".
 */
public interface ListResultListener {

    void onStart();

    void onResultLoaded(ArrayList items, String result);
}
