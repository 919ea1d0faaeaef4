// Stand-in for a renamed Guava internal (an array-backed immutable list), used only by the library cases of app.core.MultiRoleHolder.
package collect;

public abstract class ArrayFrozenList extends FrozenList {
    public static final FrozenList EMPTY = null;
}
