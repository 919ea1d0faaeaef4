// Stand-in for a renamed AndroidX lifecycle internal (a ViewModel), used only by app.core.MultiRoleHolder's library cases.
package androidx.lifecycle;

public class z0_2 {
    public void a() {
    }
}
