package model;

/** One choice of a radio-button dialog. */
public class RadioOption {

    public final int id;
    public final String label;

    public RadioOption(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
