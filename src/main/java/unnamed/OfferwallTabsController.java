package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The main screen's tabs: app offers first ("back to apps" selects tab 0), the active timed offers
 * while timed offers are enabled, the web offer wall and redeem. A loaded offer opens the same
 * dialog as a tap on it in a list.
 */
public class OfferwallTabsController extends MainTabsController {

    @Inject
    public OfferwallTabsController(ApiService offerRepository,
                                   AdManager settings,
                                   AnalyticsManager tracker,
                                   DeviceInfoFields deviceInfo,
                                   TimedOffersClickHelper timedOffersClickHelper) {
        super(offerRepository, settings, tracker, deviceInfo, timedOffersClickHelper);
    }

    @Override
    public List<BaseFragment> createTabs(boolean timedOffersEnabled) {
        List<BaseFragment> tabs = new ArrayList<>();
        tabs.add(new AppOffersTabFragment());
        if (timedOffersEnabled) {
            tabs.add(ActiveTimedOffersFragment.newInstance());
        }
        tabs.add(new OfferWallFragment());
        tabs.add(RedeemTabFragment.newInstance(false));
        return tabs;
    }

    @Override
    public void onOfferLoaded(Offer offer) {
        onOfferLoadedWithCallback(offer, OfferListType.APPS);
    }

    @Override
    public void onOfferLoadedWithCallback(Offer offer, OfferListType offerListType) {
        if (offer.type == OfferType.TIMED) {
            MaterialDialog dialog = new TimedOfferDialog(activity, offer).build();
            if (dialog != null) {
                dialog.show();
            }
        } else {
            new InstallOfferDialog(activity, offer, offerListType).build().show();
        }
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearSubscriptions();
    }
}
