package listeners;

/**
 * Asked to apply the current selection again.
 */
public interface SelectionListener {

    void onReload();
}
