package item;

/** A tab of a tab row (a season, a day): its label and id. */
public class ItemTab {

    public final String name;
    public final String id;

    public ItemTab(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
