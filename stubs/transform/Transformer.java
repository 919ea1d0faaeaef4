// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package transform;

public interface Transformer {
    Object apply(Object p0);
}
