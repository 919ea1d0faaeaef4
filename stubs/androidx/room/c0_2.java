// Stand-in for a renamed Room internal (its serial transaction executor), used only by DispatchRunnable's library cases 2 and 26.
package androidx.room;

public class c0_2 {
    public void b() {
    }
}
