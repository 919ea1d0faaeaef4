// Stand-in for a renamed library page-state internal; only a library case uses it.
package support.compat;

import p2.u_2;

public class s_2 {

    public String c;
    public u_2 d;
}
