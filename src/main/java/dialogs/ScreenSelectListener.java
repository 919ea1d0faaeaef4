package dialogs;

/**
 * Answer of the multi-screen layout dialog: the chosen layout index, or a cancel.
 */
public interface ScreenSelectListener {

    void onSelected(int index);

    void onCancel();
}
