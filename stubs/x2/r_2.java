// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package x2;

import java.util.ArrayList;

public class r_2 {
    public ArrayList a;
    public int c;
    public int d;
    public int e;
}
