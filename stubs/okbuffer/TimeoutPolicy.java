// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package okbuffer;

public class TimeoutPolicy {
}
