package unnamed;

/**
 * Receiver of Rx subscriptions (Disposables). Implementations here either forward them to BaseActivity or queue
 * them per fragment.
 */
public interface SubscriptionSink {
    void deliver(io.reactivex.disposables.Disposable event);
}
