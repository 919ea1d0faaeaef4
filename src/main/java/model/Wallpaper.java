package model;

/** A backdrop image of a movie (a TMDB file path and its size). */
public class Wallpaper {

    public String filePath;
    public int width;
    public int height;
}
