/*
 * Holds a RadioActivity reference and has no behavior of its own.
 */
package app.welmetro.handlers;

import lantevik.welmetro.activity.RadioActivity;

public final class RadioHolder {

    public final RadioActivity activity;

    public RadioHolder(RadioActivity activity) {
        this.activity = activity;
    }
}
