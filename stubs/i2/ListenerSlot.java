// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package i2;

public class ListenerSlot {
    public void attach(Object p0) {}

    public void detach(Object p0) {}
}
