package item;

/** An entry of an M3U playlist, stored as JSON with these field names. */
public class PlaylistItem {

    public String title;
    public String url;
    public String logo;
    public String group;
}
