// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package d2;

public class k1_2 {
    public Source t;

    public static class Source {
        public Object i;
    }
}
