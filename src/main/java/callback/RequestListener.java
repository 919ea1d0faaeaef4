package callback;

import interfaces.PlaylistListener;

/**
 * Receives a playlist load; the same contract as {@link PlaylistListener}.
 */
public interface RequestListener extends PlaylistListener {
}
