// Stand-in for a renamed AndroidX lifecycle internal (the saved state handle attacher), used only by app.core.MultiRoleHolder's library cases.
package androidx.lifecycle;

public class q0_2 {
    public static void a(z0_2 viewModel, Object registry, Object lifecycle) {
    }
}
