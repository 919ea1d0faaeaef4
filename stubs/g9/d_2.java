// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, TaskRunnable; members are placeholders.
package g9;

import android.app.Activity;

public class d_2 {
    public j9.a_2 w;
    public Activity x;
    public f_2 z;
}
