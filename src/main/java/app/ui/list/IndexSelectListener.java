/*
 * Receives a chosen index; CategoryClickListener passes -1 when nothing matches.
 */
package app.ui.list;

public interface IndexSelectListener {

    void onPositionChanged(int position);
}
