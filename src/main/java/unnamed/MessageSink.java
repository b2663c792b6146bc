package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;

/**
 * Shared stateless sink that passes each event to the static BaseActivity.deliverEvent.
 */
public final class MessageSink implements MessageSink2 {
    private static final MessageSink INSTANCE = new MessageSink();

    private MessageSink() {
    }

    public static MessageSink2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void deliver(io.reactivex.disposables.Disposable event) {
        BaseActivity.deliverEvent(event);
    }
}
