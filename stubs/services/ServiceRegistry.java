// Stand-in for a renamed library internal (not served under this name), used only by library cases of CodecUtils; members are placeholders.
package services;

public class ServiceRegistry {
    public Binding register(Class p0) { return null; }

    public static class Binding {
        public void provides(Class p0) {}
    }
}
