package models;

/** The download of the movie a details screen shows: its container and whether it runs. */
public class DownloadState {

    public String url;
    public boolean downloading;
}
