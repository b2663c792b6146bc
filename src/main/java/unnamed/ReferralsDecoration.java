package unnamed;

/**
 * The day headers of the recent-activity referrals list.
 */
public class ReferralsDecoration extends SectionHeaderDecoration {

    public ReferralsDecoration(OldReferralsAdapter adapter) {
        super(adapter);
    }
}
