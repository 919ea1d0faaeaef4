// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package h1;

import android.widget.TextView;

public class g_2 {
    public g_2(TextView p0) {}
}
