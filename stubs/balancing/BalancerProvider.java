// Stand-in for a renamed gRPC internal (a load balancer provider), used only by app.core.MultiRoleHolder's library cases.
package balancing;

public class BalancerProvider {
    public Object newBalancer(rpc.BalancerHelper helper) {
        return null;
    }
}
