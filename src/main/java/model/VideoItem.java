package model;

/** A video file of the device's storage. */
public class VideoItem {

    public String title;
    public String path;
    public String uri;
    public boolean isLandscape;
    public int orientation;
    public int width;
    public int height;
}
