// Stand-in for a renamed RxJava internal (a completable operator), used only by app.delegate.TargetDelegate's library cases.
package rxops;

public class SourceOperator {
}
