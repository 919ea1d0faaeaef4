// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package resource;

public class ResourceHandle {
    public Object get() { return null; }
}
