// Stand-in for a renamed RxJava internal (Disposable), used only by the scheduler package.
package disposables;

public interface Handle {
    void dispose();
}
