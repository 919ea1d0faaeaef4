// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package c7;

import java.util.logging.Logger;
import y6.f_2;

public class b_2 {
    public Registry c;
    public Guard e;
    public static Logger f;

    public static class Guard {
        public void y(Runnable p0) {}
    }

    public static class Registry {
        public f_2 a(String p0) { return null; }
    }
}
