// Stand-in for a renamed AndroidX lifecycle internal (a SavedStateViewModelFactory), used only by app.core.MultiRoleHolder's library cases.
package androidx.lifecycle;

public class t0_2 extends b1_2 {
    public Object d;
    public Object e;
}
