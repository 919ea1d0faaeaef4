package model;

/** One row of the clear-data settings. */
public class ClearOption {

    public final String title;
    public final int icon;

    public ClearOption(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
