// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package app.delegate;

public class e0_2 {
    public void R() {}
}
