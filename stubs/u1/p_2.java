// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package u1;

public class p_2 {
}
