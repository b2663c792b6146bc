package unnamed;

/**
 * Marker for something whose events can be counted and timed (see Metric and EventSink).
 */
public interface Measurable {
}
