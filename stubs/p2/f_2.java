// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package p2;

public class f_2 {
    public Pager u;

    public static class Pager {
        public Object t;
    }
}
