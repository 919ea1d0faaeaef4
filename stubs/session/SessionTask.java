// Stand-in for a renamed library internal (not served under this name), used only by library cases of UtilityCallback; members are placeholders.
package session;

public interface SessionTask {
    Object resolve(SessionHost p0, ClientInfo p1, int p2);
}
