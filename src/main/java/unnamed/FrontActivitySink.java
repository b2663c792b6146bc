/*
 * Stateless singleton SubscriptionSink that hands every Disposable to the static
 * BaseActivity.deliverEvent, so callers need no activity reference.
 */
package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;

public final class FrontActivitySink implements SubscriptionSink {
    private static final FrontActivitySink INSTANCE = new FrontActivitySink();

    private FrontActivitySink() {
    }

    public static SubscriptionSink getInstance() {
        return INSTANCE;
    }

    @Override
    public void deliver(io.reactivex.disposables.Disposable event) {
        BaseActivity.deliverEvent(event);
    }
}
