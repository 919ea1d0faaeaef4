// Stand-in for a renamed internal of a library's listener list, used only by app.ui.callbacks.TaskRunnable's library case 19.
package ue;

import java.util.List;

public class c_2 {
    public List a;
    public Object c;

    public c_2 b() {
        return null;
    }
}
