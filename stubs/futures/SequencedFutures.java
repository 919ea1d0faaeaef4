// Stand-in for a renamed media3 session internal (a sequenced future manager), used only by app.core.MultiRoleHolder's library cases.
package futures;

public class SequencedFutures {
    public void release() {
    }
}
