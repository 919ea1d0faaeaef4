// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package z2;

public class d_2 {
    public Target h;

    public static class Target {
        public void l() {}
    }
}
