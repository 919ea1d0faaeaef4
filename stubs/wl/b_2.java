// Stand-in for a renamed internal of AndroidX dynamic animation (a float property), used only by animation.SpringAnimation, animation.ViewProperty and TaskDispatcher's library case.
package wl;

public abstract class b_2 {
    public abstract float l(Object target);

    public abstract void z(y7.i_2 target, float value);

    public static void y(l4.n1 target, l4.u_2 command) {
    }
}
