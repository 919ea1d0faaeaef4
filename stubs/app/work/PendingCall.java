// Stand-in for a renamed library internal (a call waiting for delivery); only a library dispatch case uses it.
package app.work;

import java.util.HashSet;
import java.util.Set;

public class PendingCall {

    public static class Owner {
        public final Set<PendingCall> pendingCalls = new HashSet<>();
    }

    public boolean finished;
    public CallListener listener;
    public Object result;
    public Owner owner;
}
