// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package f1;

import java.util.concurrent.ThreadPoolExecutor;

public class l_2 {
    public l_2(com.bumptech.glide.c_2 p0, ThreadPoolExecutor p1) {}
}
