// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package i2;

public class k {
    public Object a;
    public Object b;
}
