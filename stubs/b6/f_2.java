// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package b6;

public class f_2 {
    public Object t;
}
