package unnamed;

/**
 * Declares no members of its own; everything comes from OffersTabActions.
 */
public interface OffersTab extends OffersTabActions {
}
