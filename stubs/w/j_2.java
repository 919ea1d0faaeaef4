// Stand-in for a renamed AndroidX collection internal (a simple array map), used only by animation.AnimationHandler and app.dispatch.TaskRunnable's library case 15.
package w;

public class j_2 {
    public j_2(int capacity) {
    }

    public Object get(Object key) {
        return null;
    }

    public Object remove(Object key) {
        return null;
    }
}
