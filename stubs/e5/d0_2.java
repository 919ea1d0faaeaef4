// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package e5;

public class d0_2 {
    public Object b;
}
