// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package pool;

public class BufferPool {
    public Object get(Class p0, int p1) { return null; }

    public void put(byte[] p0) {}
}
