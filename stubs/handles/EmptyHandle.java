// Stand-in for a renamed RxJava internal (the empty disposable), used only by the scheduler package.
package handles;

import disposables.Handle;

public class EmptyHandle implements Handle {
    public static final EmptyHandle INSTANCE = new EmptyHandle();

    @Override
    public void dispose() {
    }
}
