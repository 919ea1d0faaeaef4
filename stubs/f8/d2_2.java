// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package f8;

public class d2_2 {
    public Object get(int p0) { return null; }

    public boolean isEmpty() { return false; }
}
