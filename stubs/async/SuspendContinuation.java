// Stand-in for a renamed library internal (not served under this name), used only by library cases of InAppMessageDisplayer; members are placeholders.
package async;

public class SuspendContinuation {
}
