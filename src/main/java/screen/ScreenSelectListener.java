package screen;

/**
 * Answer of the screen-count chooser, taken as onScreenSelected; the same contract as
 * {@link dialogs.ScreenSelectListener}, whose onSelected hands on to it.
 */
public interface ScreenSelectListener extends dialogs.ScreenSelectListener {

    void onScreenSelected(int index);

    @Override
    default void onSelected(int index) {
        onScreenSelected(index);
    }
}
