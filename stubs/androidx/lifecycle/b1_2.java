// Stand-in for a renamed AndroidX lifecycle internal (a ViewModelProvider.Factory), used only by app.core.MultiRoleHolder's library cases.
package androidx.lifecycle;

import extras.Extras;

public class b1_2 {
    public z0_2 a(Class modelClass) {
        return null;
    }

    public z0_2 b(Object modelClass, Extras extras) {
        return null;
    }

    public z0_2 c(Class modelClass, Extras extras) {
        return null;
    }
}
