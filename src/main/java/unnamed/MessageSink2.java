package unnamed;

/**
 * Receiver of SessionEvents. Implementations here either forward them to BaseActivity or queue
 * them per fragment.
 */
public interface MessageSink2 {
    void deliver(SessionEvent event);
}
