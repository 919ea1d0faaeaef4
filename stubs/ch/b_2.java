// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher, TaskRunner; members are placeholders.
package ch;

import app.dispatch2.TaskDispatcher;

public class b_2 {
    public Throwable b;
    public Object d;

    public void a(Object p0) {}

    public boolean b() { return false; }

    public void e() {}

    public void f(TaskDispatcher p0) {}
}
