// Stand-in for a renamed Guava internal (an immutable list), used only by the library cases of app.core.MultiRoleHolder and app.delegate.TargetDelegate.
package collect;

import java.util.AbstractList;
import java.util.Collection;

public abstract class FrozenList extends AbstractList {
    public int count;

    public static FrozenList copyOf(Collection items) {
        return null;
    }

    public static FrozenList of(Object item) {
        return null;
    }
}
