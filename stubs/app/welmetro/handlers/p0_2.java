// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package app.welmetro.handlers;

public class p0_2 {
    public Object g;
}
