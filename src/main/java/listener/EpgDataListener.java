package listener;

import java.util.ArrayList;

/**
 * Receives a short EPG load: onStart before the request, then the listings (empty when none).
 */
public interface EpgDataListener {

    void onStart();

    void onEpgLoaded(ArrayList items);
}
