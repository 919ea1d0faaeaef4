// Stand-in for a renamed RxJava internal (a disposable), used only by app.delegate.TargetDelegate's library cases.
package subscription;

public class SubscriptionToken {
}
