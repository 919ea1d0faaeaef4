/*
 * Keeps one final reference to a CatchUpEpgActivity, passed in through the constructor.
 */
package app.welmetro.handlers;

import lantevik.welmetro.activity.CatchUpEpgActivity;

public final class CatchUpEpgHolder {
    public CatchUpEpgHolder(CatchUpEpgActivity catchUpEpgActivity) {
        this.activity = catchUpEpgActivity;
    }

    public final CatchUpEpgActivity activity;
}
