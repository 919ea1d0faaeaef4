/*
 * Callback that receives a newly selected index.
 */
package app.ui.list;

public interface IndexSelectionListener {
    void onPositionChanged(int index);
}
