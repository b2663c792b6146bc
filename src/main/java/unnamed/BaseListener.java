package unnamed;

/**
 * A list listener that is told when the user closes the hint row for good.
 */
public interface BaseListener {
    void dismissHint();
}
