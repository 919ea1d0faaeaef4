// Stand-in for a renamed RxJava internal (a flowable emitter), used only by app.delegate.TargetDelegate's library cases.
package emitters;

public class EventEmitter {
}
