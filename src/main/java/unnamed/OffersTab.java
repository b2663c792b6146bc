package unnamed;

/**
 * Declares no members of its own; everything comes from OffersTabCallbacks.
 */
public interface OffersTab extends OffersTabCallbacks {
}
