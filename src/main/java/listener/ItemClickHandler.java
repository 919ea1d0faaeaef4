package listener;

import java.util.List;

/**
 * Click target of a list whose rows are routed by the screen: the screen, the list it shows and,
 * for the home menu, the callback that reloads the data.
 */
public final class ItemClickHandler {

    public final int kind;
    public final Object activity;
    public final List items;
    public Object callback;

    public ItemClickHandler(int kind, Object activity, List items) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }
}
