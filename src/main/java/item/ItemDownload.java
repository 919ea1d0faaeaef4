package item;

/** A downloaded video: its name, local file and cover image. */
public class ItemDownload {

    public String name;
    public String url;
    public String image;
}
