// Stand-in for a renamed library internal (not served under this name), used only by library cases of EventProcessor; members are placeholders.
package zc;

public class c_2 {
}
