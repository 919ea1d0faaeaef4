// Stand-in for the YouTube player library's player state enum (renamed), in the library's order.
package je;

public enum d_2 {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
