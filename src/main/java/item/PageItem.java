package item;

/** A link page of the app's panel: redirect type ("whatsapp", "telegram", ...) and its data. */
public class PageItem {

    public final String id;
    public final String title;
    public final String redirectType;
    public final String pageData;

    public PageItem(String id, String title, String redirectType, String pageData) {
        this.id = id;
        this.title = title;
        this.redirectType = redirectType;
        this.pageData = pageData;
    }
}
