// Stand-in for a renamed library internal (not served under this name), used only by library cases of UtilityCallback; members are placeholders.
package session;

public class SessionHost {
}
