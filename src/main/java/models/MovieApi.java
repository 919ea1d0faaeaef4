package models;

/** The movie-info source a details screen keeps; the screen calls nothing on it. */
public class MovieApi {
}
