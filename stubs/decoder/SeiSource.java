// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package decoder;

public class SeiSource {
    public Object outputs;
}
