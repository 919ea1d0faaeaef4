// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package session;

public interface ResultTransformer {
    Object apply(Object p0, Object p1);
}
