package common;

/** Asked to load its list again. */
public interface ActionListener {

    void onRefresh();
}
