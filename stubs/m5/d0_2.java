// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package m5;

public class d0_2 {
    public static Object c() { return null; }
}
