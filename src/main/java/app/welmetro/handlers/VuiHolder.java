package app.welmetro.handlers;

import lantevik.welmetro.activity.MultipleScreenActivity;

/**
 * Holds only the multiple-screen activity it was created with.
 */
public final class VuiHolder {

    public final MultipleScreenActivity activity;

    public VuiHolder(MultipleScreenActivity activity) {
        this.activity = activity;
    }
}
