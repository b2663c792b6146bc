package unnamed;

/**
 * Two values loaded together, one of them the device profile.
 */
public class ProfileBundle<A, B> {
    public final A first;
    public final B second;

    public ProfileBundle(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
