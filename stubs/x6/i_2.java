// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback, TaskDispatcher; members are placeholders.
package x6;

public class i_2 {
    public String a;

    public static n4.i_2 a() { return null; }
}
