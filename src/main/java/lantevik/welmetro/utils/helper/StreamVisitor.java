/*
 * Receives one StreamKey per call; FilterCollector and ItemCollector implement it.
 */
package lantevik.welmetro.utils.helper;

public interface StreamVisitor {
    void onStream(StreamKey stream);
}
