/*
 * Receives one VodKey per call; FilterCollector and ItemCollector implement it.
 */
package lantevik.welmetro.utils.helper;

public interface VodVisitor {
    void onVod(VodKey item);
}
