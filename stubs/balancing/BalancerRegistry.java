// Stand-in for a renamed gRPC internal (the load balancer registry), used only by app.core.MultiRoleHolder's library cases.
package balancing;

public class BalancerRegistry {
    public BalancerProvider getProvider(String policy) {
        return null;
    }
}
