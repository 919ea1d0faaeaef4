// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, EventRecord, TaskDispatcher; members are placeholders.
package t2;

public class c0_2 {
}
