// Stand-in for a renamed RxJava internal (an on-subscribe action), used only by app.delegate.TargetDelegate's library cases.
package rx;

import emitters.EventEmitter;

public interface SubscribeAction {
    void subscribe(EventEmitter emitter);
}
