// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package x1;

import java.lang.ref.WeakReference;

public class s_2 {
    public WeakReference a;
    public NetworkState c;

    public static class NetworkState {
        public int b() { return 0; }
    }
}
