// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package d2;

import app.store.g_2;

public class c1_2 {
    public g_2 c;
}
