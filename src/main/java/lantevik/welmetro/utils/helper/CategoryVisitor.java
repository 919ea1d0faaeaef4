/*
 * Receives one CategoryKey per call; ItemCollector implements it.
 */
package lantevik.welmetro.utils.helper;

public interface CategoryVisitor {
    void onCategory(CategoryKey category);
}
