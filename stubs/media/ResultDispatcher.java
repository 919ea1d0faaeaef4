// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package media;

public class ResultDispatcher {
    public static void sendResult(SessionCore p0, ControllerRef p1, int p2, ResultMapper p3) {}
}
