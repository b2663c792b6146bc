/*
 * Keeps a ViewPager and an AHBottomNavigation bar in step over one list of tab fragments that
 * subclasses supply through createTabs. setup stores the views, wires the bar to the pager, builds
 * the tabs from the profile store's timed-offers flag and registers on the default EventBus.
 * updateTabs rebuilds the tabs only when the fragment classes change. selectTab and handleDeepLink
 * move between tabs by fragment class. loadOffer fetches an offer, and the disposables passed to
 * deliver are kept until release clears them.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.redeem.RedeemActivity;
import com.ixdavel.android.core.model.Offer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Controls the tabs of the main screen.
 * Call setup() to attach it to the views and release() when it is no longer needed.
 */
public abstract class MainTabsController implements SubscriptionSink {

    /**
     * Set by setup and null before it, so every method that touches the views or the activity
     * needs setup first.
     */
    protected MainActivity activity;

    ViewPager viewPager;
    // Adapter holding the tab fragments shown by the ViewPager
    TabsPagerAdapter tabAdapter;
    AHBottomNavigation bottomNavigation;

    /**
     * The last flag passed to updateTabs.
     */
    protected boolean timedOffersEnabled = false;

    /**
     * Becomes true once setup has run, and is read through isInitialized.
     */
    boolean initialized = false;
    /**
     * The tab index that setup applies to both views. It starts at the first tab.
     */
    protected int selectedTab = 0;

    public final ApiService offerRepository;
    public final AdManager settings;
    public final AnalyticsManager tracker;
    public final DeviceInfoFields deviceInfo;
    public final TimedOffersClickHelper timedOffersClickHelper;

    /**
     * Holds the disposables passed to deliver so that clearSubscriptions can cancel them together.
     */
    CompositeDisposable subscriptions = new CompositeDisposable();

    public MainTabsController(ApiService offerRepository,
                              AdManager settings,
                              AnalyticsManager tracker,
                              DeviceInfoFields deviceInfo,
                              TimedOffersClickHelper timedOffersClickHelper) {
        this.offerRepository = offerRepository;
        this.settings = settings;
        this.tracker = tracker;
        this.deviceInfo = deviceInfo;
        this.timedOffersClickHelper = timedOffersClickHelper;
    }


    /**
     * Order matters here. The bar listener is set before the tabs are built, and initialized
     * becomes true only after both views show selectedTab.
     */
    public void setup(MainActivity activity,
                      ViewPager viewPager,
                      AHBottomNavigation bottomNavigation) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.bottomNavigation = bottomNavigation;

        // A bar selection moves the pager to the same index without animation.
        this.bottomNavigation.setOnTabSelectedListener(TabSelectionListener.create(viewPager));

        updateTabs(settings.getProfileStore().timedOffersEnabled());

        bottomNavigation.setCurrentItem(selectedTab);
        viewPager.setCurrentItem(selectedTab, false);

        initialized = true;

        // The isRegistered check lets setup run again without EventBus throwing for a duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Rebuilds only when the new list differs from the adapter's, by size or by the class at any
     * position. Example: a flag change that adds or removes a tab changes the size and triggers
     * setTabs. The same classes in the same order keep the existing fragments, and the freshly
     * created list is discarded.
     */
    public void updateTabs(boolean timedOffersEnabled) {
        this.timedOffersEnabled = timedOffersEnabled;
        List<BaseFragment> tabs = createTabs(timedOffersEnabled);
        List<BaseFragment> currentTabs = null;
        if (tabAdapter != null) {
            currentTabs = tabAdapter.getFragments();
        }
        if (currentTabs != null) {
            if (tabs.size() == currentTabs.size()) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (!tabs.get(i).getClass().equals(currentTabs.get(i).getClass())) {
                        setTabs(tabs);
                        break;
                    }
                }
            } else {
                setTabs(tabs);
            }
        } else {
            setTabs(tabs);
        }
    }

    /**
     * Replaces the adapter and the bar items, and keeps the user on the same tab by fragment class
     * rather than by index.
     */
    private void setTabs(List<BaseFragment> tabs) {
        // remember the class of the selected tab
        Class selectedFragmentClass = null;
        if (tabAdapter != null && tabAdapter.getFragments() != null && tabAdapter.getFragments().size() > 0) {
            // The selected page is read from the old adapter before the new one is installed,
            // because the pager's index refers to the old list only until setAdapter.
            selectedFragmentClass = tabAdapter.getItem(viewPager.getCurrentItem()).getClass();
        }
        // Initialize adapters, fragments, and ViewPager
        tabAdapter = new TabsPagerAdapter(activity.getSupportFragmentManager());

        tabAdapter.getFragments().addAll(tabs);
        viewPager.setAdapter(tabAdapter);
        // Example: if the selected class moves from index 2 to index 3 after a tab is inserted,
        // the pager is set to 3.
        for (int i = 0; i < tabAdapter.getFragments().size(); i++) {
            if (tabAdapter.getFragments().get(i).getClass().equals(selectedFragmentClass)) {
                viewPager.setCurrentItem(i, false);
            }
        }

        // Bar items are rebuilt in adapter order, so bar position i matches pager page i.
        bottomNavigation.removeAllItems();
        for (BaseFragment fragment : tabAdapter.getFragments()) {
            AHBottomNavigationItem item;
            if (fragment instanceof FragmentTitleProvider) {
                FragmentTitleProvider titleItem = (FragmentTitleProvider) fragment;
                item = new AHBottomNavigationItem(titleItem.getTitle(), titleItem.getIconRes());
            } else {
                // Fragments without FragmentTitleProvider get a fixed placeholder title and the
                // gift-cards icon.
                item = new AHBottomNavigationItem("Mystery", R.drawable.ic_bottom_navigation_bar_gift_cards);
            }
            bottomNavigation.addItem(item);
        }
        // The bar mirrors the pager's page with the callback flag off, so TabSelectionListener is
        // not invoked for this sync.
        bottomNavigation.setCurrentItem(viewPager.getCurrentItem(), false);
    }

    /**
     * Finds the tab by exact class and selects its position on the bar, which moves the pager
     * through TabSelectionListener. Returns false when no tab of that class exists.
     */
    public boolean selectTab(Class<? extends BaseFragment> tabClass) {
        BaseFragment fragment = findTab(tabClass);
        int position = -1;
        if (fragment != null) {
            position = tabAdapter.getItemPosition(fragment);
        }
        bottomNavigation.setCurrentItem(position);
        return position >= 0;
    }

    /**
     * Matches the exact class, so an instance of a subclass of tabClass is not found. The adapter
     * is read from the pager, so setup must have run.
     */
    protected BaseFragment findTab(Class<? extends BaseFragment> tabClass) {
        TabsPagerAdapter adapter = (TabsPagerAdapter) viewPager.getAdapter();
        List<BaseFragment> fragments = adapter.getFragments();

        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment.getClass().equals(tabClass)) {
                return fragment;
            }
        }
        return null;
    }

    public void handleDeepLink(MainActivity activity, String url, Bundle extras) {
        Uri deepLinkUri = Uri.parse(url);
        final String section = deepLinkUri.getPathSegments().get(0);
        if ("earn".equals(section)) {
            selectTab(AppOffersTabFragment.class);
        } else if ("timed_offers".equals(section)) {
            // timed_offers and active_timed_offers both select the active timed offers tab.
            selectTab(ActiveTimedOffersFragment.class);
        } else if ("active_timed_offers".equals(section)) {
            selectTab(ActiveTimedOffersFragment.class);
        } else if ("redeem".equals(section)) {
            // A bare redeem link selects the redeem tab. When there is no redeem tab, it starts
            // RedeemActivity for a result with request code 1004.
            if (deepLinkUri.getPathSegments().size() == 1) {
                if (!selectTab(RedeemTabFragment.class)) {
                    Intent intent = RedeemActivity.createIntent();
                    activity.startActivityForResult(intent, 1004);
                }
            } else {
                // A longer redeem path uses vendor_id and denomination_id from extras. When the
                // redeem tab exists, the activity opens that denomination directly; otherwise
                // RedeemActivity receives all the extras.
                if (selectTab(RedeemTabFragment.class)) {
                    activity.openDenomination(extras.getString("vendor_id"), extras.getString("denomination_id"));
                } else {
                    Intent intent = RedeemActivity.newIntentWithExtras(extras);
                    activity.startActivityForResult(intent, 1004);
                }
            }
        } else if ("web_offers".equals(section)) {
            // web_offers selects the offer wall. Any other section leaves the tabs as they are.
            selectTab(OfferWallFragment.class);
        }
    }


    /**
     * Fetches the offer and, on the main thread, hands it with listType to
     * onOfferLoadedWithCallback. The ApiObserver is built with this controller as its
     * SubscriptionSink.
     */
    public void loadOffer(String offerId, OfferListType listType) {
        offerRepository.getOffer(offerId).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Offer>(this) {
            @Override
            public void onNext(Offer offer) {
                // The super call runs ApiObserver's own onNext handling before the subclass
                // callback.
                super.onNext(offer);
                onOfferLoadedWithCallback(offer, listType);
            }
        });
    }

    public abstract void onOfferLoaded(Offer offer);

    public abstract void onOfferLoadedWithCallback(Offer offer, OfferListType offerListType);

    /**
     * Cancels the held disposables and unregisters from EventBus. The views and the activity stay
     * referenced.
     */
    public void release() {

        clearSubscriptions();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Subclasses return the ordered tab fragments for the flag. This runs on every updateTabs
     * call, including calls that end up keeping the current tabs.
     */
    public abstract List<BaseFragment> createTabs(boolean timedOffersEnabled);

    @Override
    public void deliver(Disposable event) {
        subscriptions.add(event);
    }

    protected void clearSubscriptions() {
        // clear disposes the held items but leaves the CompositeDisposable usable, unlike dispose,
        // so later loadOffer calls can still add to it.
        subscriptions.clear();
    }
}
