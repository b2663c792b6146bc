package unnamed;

/**
 * This fragment always passes OFFERS to InstallOfferDialog.
 */
public enum OfferListType {
  APPS,
  OFFERS
}
