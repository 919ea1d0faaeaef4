// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package d7;

public class a_2 implements Runnable {
    public a_2(int p0) {}

    public void run() {}
}
