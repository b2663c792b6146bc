/*
 * Enumerates three modes, ALWAYS, ADAPTIVE and NEVER, in this order.
 */
package unnamed;

public enum ShowMode
{
    ALWAYS,
    ADAPTIVE,
    NEVER
}
