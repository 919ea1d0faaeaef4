package interfaces;

import java.util.ArrayList;

/**
 * Receives a playlist load run by ServerTask type 1: onStart before the read, then the status
 * ("1" or "0"), the message and the parsed items.
 */
public interface PlaylistListener {

    void onStart();

    void onPlaylistResult(String status, String message, ArrayList items);
}
