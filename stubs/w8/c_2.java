// Stand-in for a renamed library internal (not served under this name), used only by library cases of SpringAnimation, TaskDispatcher; members are placeholders.
package w8;

public class c_2 {
    public static void a() {}
}
