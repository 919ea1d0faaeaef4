// Stand-in for a renamed androidx dynamicanimation frame-callback provider: target is the thread's Choreographer.
package util;

import android.view.Choreographer;

public class ItemRemover {

    public final int kind;
    public Object target;

    public ItemRemover(int kind) {
        this.kind = kind;
        this.target = Choreographer.getInstance();
    }
}
