// Stand-in for the snowfall view's renamed flake class (maker's library internals): a flake only knows whether it keeps falling.
package t4;

public final class b_2 {
    public boolean k;
}
