// Stand-in for a renamed media3 session internal; only a library case uses it.
package common;

public class SessionState {
}
