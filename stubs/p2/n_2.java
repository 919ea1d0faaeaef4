// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package p2;

import android.util.SparseArray;

public class n_2 {
    public Items A;

    public static class Items {
        public SparseArray u;
    }
}
