package unnamed;

/**
 * The list an offer was opened from, handed to InstallOfferDialog with the offer.
 */
public enum OfferListType {
  APPS,
  OFFERS
}
