// Stand-in for a renamed AndroidX lifecycle internal (the ViewModel key holder), used only by app.core.MultiRoleHolder's library cases.
package androidx.lifecycle;

import markers.Marker;

public class c1_2 {
    public static Marker b;
}
