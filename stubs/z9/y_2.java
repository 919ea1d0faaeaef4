// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package z9;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class y_2 {
    public Intent a;
    public TaskCompletionSource b;
}
