// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package lists;

import java.util.List;

public class EmptyLists {
    public static List LIST;
}
