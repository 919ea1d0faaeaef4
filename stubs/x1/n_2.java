// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, ConstantFunction, IndexedConsumer, MultiCallback, WindowInsetsHandler; members are placeholders.
package x1;

public interface n_2 {
    void invoke(Object p0);
}
