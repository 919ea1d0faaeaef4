// Stand-in for a renamed Guava internal (iterable helpers), used only by the library cases of app.core.MultiRoleHolder.
package collect;

public class IterableHelpers {
    public static Object firstOrDefault(Iterable items, Object defaultValue) {
        return null;
    }

    public static Object last(Iterable items) {
        return null;
    }
}
