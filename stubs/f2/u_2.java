// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, WindowInsetsHandler; members are placeholders.
package f2;

public interface u_2 {
    void C(Exception p0);

    void D();

    void K();

    void c(int p0);

    void f(boolean p0);

    void h(long p0);

    void l();

    void m();

    void p();

    void q(r0_2 p0);

    void u(int p0, long p1, long p2);

    void x(r0_2 p0);

    void z();
}
