// Stand-in for a renamed media3 internal (a base URL priority order), used only by app.core.MultiRoleHolder's library cases.
package ordering;

import java.util.Comparator;

public class PriorityComparator implements Comparator {
    public PriorityComparator(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        return 0;
    }
}
