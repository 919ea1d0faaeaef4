// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package f1;

import java.util.concurrent.ThreadPoolExecutor;

public class p_2 extends i_2 {
    public Object v;
    public ThreadPoolExecutor x;
}
