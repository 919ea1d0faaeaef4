// Stand-in for a renamed kotlinx.coroutines internal (a completion handler), used only by app.core.MultiRoleHolder's library cases.
package async;

public class CompletionHandlerAdapter {
    public CompletionHandlerAdapter(Object handler, int kind) {
    }
}
