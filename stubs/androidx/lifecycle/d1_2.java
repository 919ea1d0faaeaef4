// Stand-in for a renamed AndroidX lifecycle internal (a ViewModelStore), used only by app.core.MultiRoleHolder's library cases.
package androidx.lifecycle;

import java.util.Map;

public class d1_2 {
    public Map a;
}
