// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package je;

public class h_2 {
    public void run() {}
}
