package listener;

import callback.ListResultListener;

/**
 * Receives one loaded page of a list; the same contract as {@link ListResultListener}, so a
 * handler can be given to either kind of loader.
 */
public interface DataListener extends ListResultListener {
}
