package listener;

import interfaces.ResultListener;

/**
 * Receives a panel login; the same contract as {@link ResultListener}.
 */
public interface LoginListener extends ResultListener {
}
