// Stand-in for a renamed AndroidX fragment internal (a menu provider entry), used only by app.delegate.TargetDelegate's library cases.
package androidx.fragment.app;

import menu.MenuBuilder;

public class z0_2 {
    public Provider a;

    public static class Provider {
        public void s(MenuBuilder menu) {
        }
    }
}
