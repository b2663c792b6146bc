package unnamed;

/**
 * Contract for a named source that registers Measurable listeners.
 */
public interface EventSink {
    String getName();

    void addListener(Measurable listener);
}
