// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, WindowInsetsHandler; members are placeholders.
package f2;

public class r0_2 {
}
