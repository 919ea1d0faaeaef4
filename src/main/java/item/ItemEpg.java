package item;

/**
 * A programme of the catch-up guide: title as the server sends it (Base64), start and end as
 * "yyyy-MM-dd HH:mm:ss", and whether the archive holds it (1).
 */
public class ItemEpg {

    public String title;
    public String start;
    public String end;
    public int hasArchive;
}
