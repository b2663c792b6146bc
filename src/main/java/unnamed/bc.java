package unnamed;

/**
 * Only LIGHT and DARK exist, so a switch over it has two cases.
 */
public enum bc {
    LIGHT,
    DARK
}
