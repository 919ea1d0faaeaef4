// Stand-in for the YouTube player library's player listener interface (renamed); only the library's own fade helper implements it.
package ke;

import je.a_2;
import je.c_2;
import je.d_2;
import je.e_2;

public interface b_2 {

    void a(e_2 player);

    void b(e_2 player);

    void c(e_2 player, float value);

    void d(e_2 player);

    void e(e_2 player, a_2 error);

    void f(e_2 player, d_2 state);

    void g(e_2 player, String videoId);

    void h(e_2 player, je.b_2 playbackQuality);

    void i(e_2 player, c_2 playbackRate);

    void j(e_2 player);
}
