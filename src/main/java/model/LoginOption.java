package model;

/** One entry of the login picker: icon, title and whether it shows the "more" arrow. */
public class LoginOption {

    public final int icon;
    public final String title;
    public final Boolean showMore;

    public LoginOption(int icon, String title, Boolean showMore) {
        this.icon = icon;
        this.title = title;
        this.showMore = showMore;
    }
}
