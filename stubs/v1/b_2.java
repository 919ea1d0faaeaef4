// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package v1;

public class b_2 {
    public Owner a;
    public Flags c;

    public static class Flags {
        public boolean t;
    }

    public static class Layout {
        public void w1(int p0, boolean p1) {}
    }

    public static class Owner {
        public Layout s;
    }
}
