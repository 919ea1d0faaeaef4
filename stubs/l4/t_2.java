// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, TaskDispatcher; members are placeholders.
package l4;

import m4.u_2;

public class t_2 {
    public u_2 a;
}
