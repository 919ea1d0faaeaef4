// Stand-in for a renamed library completion callback; only a library case uses it.
package helpers;

public class CompletionCallback {

    public CompletionCallback(int kind, Object target, Object owner) {
    }
}
