package app.model;

/** A stream the user added by URL. */
public class SingleStreamItem {

    public String name;
    public String url;
}
