// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ye;

import ok.h_2;

public class g_2 {
    public Object c;
    public h_2 d;
}
