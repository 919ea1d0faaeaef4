/*
 * Callback that receives a changed position.
 */
package app.ui.list;

public interface PositionListener {
    void onPositionChanged(int position);
}
