package callback;

/**
 * Carries the trial screen into ServerTask's trial job, which shows and dismisses its progress
 * dialog and reads the created account.
 */
public final class TrialCallback {

    public final Object target;

    public TrialCallback(Object target) {
        this.target = target;
    }
}
