package model;

import java.util.ArrayList;

/** A channel's row of the guide: its programmes, and whether they are still loading. */
public class EpgEntry {

    public boolean loading;
    public ArrayList<Program> programs = new ArrayList<>();
}
