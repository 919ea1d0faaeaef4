package lantevik.welmetro.utils.helper;

/**
 * One entry of the stored M3U playlist: its title, stream URL, logo and group.
 */
public final class CategoryAdapter {
    public String title;
    public String url;
    public String logo;
    public String group;
}
