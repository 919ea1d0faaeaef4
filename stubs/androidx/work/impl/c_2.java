// Stand-in for a renamed internal (a controller command task), used only by app.core.MultiRoleHolder's library cases.
package androidx.work.impl;

import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 {
    public c_2(Object manager, Object command, AtomicBoolean commandRunning, Object record, AtomicBoolean continueRunning, int kind) {
    }
}
