// Stand-in for a renamed library internal (a thread factory), used only by app.core.MultiRoleHolder's library cases.
package threads;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public NamedThreadFactory(int kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return null;
    }
}
