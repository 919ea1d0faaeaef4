// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package ie;

public class a_2 {
    public void run() {}
}
