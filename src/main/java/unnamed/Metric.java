/*
 * Extends Measurable with two getters: a count and a timeout.
 */
package unnamed;

public interface Metric extends Measurable {

    public int getCount();

    public long getTimeoutMs();
}
