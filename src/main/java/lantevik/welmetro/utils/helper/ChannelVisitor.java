/*
 * Receives one CategoryAdapter per call; ItemCollector implements it.
 */
package lantevik.welmetro.utils.helper;

public interface ChannelVisitor {
    void onChannel(CategoryAdapter item);
}
