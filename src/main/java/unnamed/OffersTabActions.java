package unnamed;

import com.ixdavel.android.core.model.Banner;
import com.ixdavel.android.core.model.Offer;

/**
 * What a tap in an offers list asks its tab to do.
 */
public interface OffersTabActions {
    void showOfferDialog(Offer offer, int position);

    void onTimedOfferClick(Offer offer);

    void onBannerClick(Banner banner);

    void onAccountClick();

    void onOfferShown(Offer offer);
}
