// Stand-in for a renamed kotlinx.coroutines internal (the job implementation), used only by app.core.MultiRoleHolder's library cases.
package async;

public class JobBase implements ScopeJob {
    public Object invokeOnCompletion(boolean onCancelling, CompletionHandlerAdapter handler) {
        return null;
    }
}
