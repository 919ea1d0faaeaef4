package items;

/** A programme of a channel's short guide: title as the server sends it (Base64), start, end. */
public class EpgItem {

    public final String title;
    public final String start;
    public final String end;

    public EpgItem(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
