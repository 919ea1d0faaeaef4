package model;

/** One programme of a channel's guide; start and end are epoch times as text. */
public class Program {

    public String title;
    public String startTime;
    public String endTime;
}
