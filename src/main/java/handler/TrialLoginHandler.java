package handler;

import lantevik.welmetro.activity.TrialAccountActivity;

/**
 * The trial screen and the trial user name, for the login that follows a created trial account.
 */
public final class TrialLoginHandler {

    public final TrialAccountActivity activity;
    public final String userName;

    public TrialLoginHandler(TrialAccountActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }
}
