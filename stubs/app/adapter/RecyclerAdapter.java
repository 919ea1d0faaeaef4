// Stand-in for a renamed media library internal (a listener set that sends events); only a library dispatch case uses it.
package app.adapter;

public class RecyclerAdapter {

    public void sendEvent(int eventFlag, Object event) {
    }
}
