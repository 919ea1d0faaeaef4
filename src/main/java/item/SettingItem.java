package item;

/** One entry of the settings list; {@link #key} holds the title again, the entry is found by it. */
public class SettingItem {

    public final String title;
    public final String key;
    public final int icon;

    public SettingItem(String title, int icon) {
        this.title = title;
        this.key = title;
        this.icon = icon;
    }
}
