// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package o9;

public class m_2 {
    public boolean t;
    public boolean u;
}
