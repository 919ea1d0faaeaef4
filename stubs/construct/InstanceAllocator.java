// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package construct;

public class InstanceAllocator {
    public static construct.InstanceAllocator INSTANCE;

    public Object newInstance(Class p0) { return null; }
}
