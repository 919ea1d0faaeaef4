package model;

/** A cast member of a movie (TMDB name and profile image path). */
public class CastMember {

    public String name;
    public String profilePath;
}
