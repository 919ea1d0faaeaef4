// Stand-in for a renamed RxJava internal (a completable observer), used only by app.delegate.TargetDelegate's library cases.
package rx;

import subscription.SubscriptionToken;

public interface CompletionObserver {
    void onSubscribe(SubscriptionToken token);

    void onError(Throwable e);

    void onComplete();
}
