package unnamed;

/**
 * Three values loaded together: offers, banners and the device profile.
 */
public class OffersBundle<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public OffersBundle(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
