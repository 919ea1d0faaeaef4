package listeners;

import listener.EpgDataListener;

/**
 * Receives an EPG load; the same contract as {@link EpgDataListener}.
 */
public interface EpgLoadListener extends EpgDataListener {
}
