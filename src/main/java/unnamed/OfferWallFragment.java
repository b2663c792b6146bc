/*
 * Shows the offer-wall tab: a swipe-to-refresh list of offers with banners and the device profile,
 * plus empty, reload and maintenance states chosen through a view animator. Fields are injected in
 * onAttach; onCreateView binds the views, and setUpScreen wires the adapter and starts loadOffers,
 * whose combined result goes through showOffers. Swipe refresh, refreshOffers and every resume
 * after the first ask the host activity's loadBanners, and statusCallback reports the outcome by
 * clearing the spinner or switching the animator to the reload or maintenance block. The adapter
 * calls back into the click handlers here, which open dialogs, links or deep links through the
 * host MainActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.internal.DividerItemDecoration;
import com.ixdavel.android.app.ui.widgets.BetterViewAnimator;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Banner;
import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class OfferWallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OffersTabActions, FragmentTitleProvider, NoContentHelper.Callback {

  /**
   * Switches by child id between the offers list, the no-content view and the reload and
   * maintenance blocks.
   */
  BetterViewAnimator animator;

  SwipeRefreshLayout refreshLayout;

  RecyclerView offersList;

  View noContentView;

  ViewGroup rootBlock;
  Button reloadButton;

  /**
   * Kept so onDestroyView can detach the listener that addScrollTracking attached.
   */
  RecyclerView.OnScrollListener scrollListener;

  @Inject
  ApiService offerService;

  @Inject
  AdManager adManager;

  @Inject
  AnalyticsManager analyticsManager;

  @Inject
  DeviceInfoFields deviceInfo;

  /**
   * Created in setUpScreen with this fragment as its callback target.
   */
  OffersAdapter adapter;

  /**
   * Created lazily by showOffers the first time the list comes back empty, then reused; it
   * outlives the view, so setUpScreen rebinds it to each new no-content view.
   */
  NoContentHelper emptyStateHelper;

  /**
   * Counts onResume calls; only the zero value matters, to skip the first resume.
   */
  int resumeCount = 0;
  /**
   * Passed to every loadBanners call here; each outcome either stops the refresh spinner or shows
   * the reload or maintenance block.
   */
  MainActivity.LoadBannersListener statusCallback = new MainActivity.LoadBannersListener() {
    @Override
    public void onFinished() {
      refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailed() {
      animator.setDisplayedChildId(R.id.block_reload);
    }

    @Override
    public void onMaintenance() {
      animator.setDisplayedChildId(R.id.block_maintenance);
    }
  };

  /**
   * Goes through getMainActivity, whose super call keeps this from recursing; the cast there
   * throws if the host is not a MainActivity.
   */
  @Override
  public BaseActivity getBaseActivity() {
    return getMainActivity();
  }


  /**
   * Injection runs before super.onAttach so the fields are already set when the base fragment's
   * onAttach runs.
   */
  @Override public void onAttach(Context context) {
    IxdavelApp.getInstance().getComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getArguments();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_earn_tab, container, false);
    // Must come before setUpScreen, which uses offersList and refreshLayout bound here; reversing the
    // order hits null views.
    onViewReady(rootView);
    setUpScreen();
    return rootView;
  }

  /**
   * Binds the views by id and hands this fragment to the reload button's listener.
   */
  @Override
  protected void onViewReady(View rootView) {
    super.onViewReady(rootView);
    animator = rootView.findViewById(R.id.animator);
    refreshLayout = rootView.findViewById(R.id.refresh);
    offersList = rootView.findViewById(R.id.offers_rv);
    noContentView = rootView.findViewById(R.id.no_content);
    rootBlock = rootView.findViewById(R.id.root_block);
    reloadButton = rootView.findViewById(R.id.reload_b);
    reloadButton.setOnClickListener(OfferWallReloadClickListener.create(this));
  }

  
/**
 * The adapter must exist before loadOffers, because showOffers writes into it; a NoContentHelper
 * kept from an earlier view is pointed at the new no-content view and restarted.
 */
@Override
  public void setUpScreen() {
    super.setUpScreen();

    RecyclerView.LayoutManager layoutManager =
        new LinearLayoutManager(getActivity());

    offersList.setItemAnimator(new DefaultItemAnimator());
    offersList.setLayoutManager(layoutManager);

    adapter = new OffersAdapter(this);
    // Divider insets are given in dp and converted to pixels here.
    offersList.addItemDecoration(
        new DividerItemDecoration(ThemeUtils.resolveThemeDrawable(R.attr.bgDivider), 1,
            (int)DisplayUtils.dpToPx(74f), (int)DisplayUtils.dpToPx(16f)));
    offersList.setAdapter(adapter);

    refreshLayout.setOnRefreshListener(this);
    loadOffers();
    if (emptyStateHelper != null) {
      emptyStateHelper.setView(noContentView);
      emptyStateHelper.start();
    }


    scrollListener = addScrollTracking(offersList);
  }

  /**
   * combineLatest emits only after all three sources have emitted once, then again whenever any of
   * them emits, so showOffers can run more than once per subscription.
   */
  private void loadOffers() {
    // The three requests are merged into one OffersBundle (offers, banners, profile) by
    // OfferDataCombiner, and results are observed on the main thread.
    Observable.combineLatest(
            adManager.getOffersStore().getOffers(getPlacementId()),
            adManager.getBannersStore().getBanners(),
            adManager.getProfileStore().getDeviceProfile(),
            OfferDataCombiner.getInstance())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<OffersBundle<List<Offer>, Banners, DeviceProfile>>(this) {
              @Override
              public void onSuccess(OffersBundle<List<Offer>, Banners, DeviceProfile> value) throws Throwable {
                super.onSuccess(value);

                // Banners reach the adapter only when isDebugFlagsEnabled() returns true; otherwise null is
                // passed.
                showOffers(value.first,
                        deviceInfo.isDebugFlagsEnabled() ? value.second : null,
                        value.third);
              }
            });
  }

  /**
   * Fills the adapter, then picks the animator child: the list when offers has items, the
   * no-content view when offers is null or empty. For example, a first empty result creates and
   * starts a NoContentHelper and shows the no-content child; a second empty result reuses that
   * helper.
   */
  protected void showOffers(List<Offer> offers, Banners gifts, DeviceProfile deviceProfile) {
    animator.setVisibility(View.VISIBLE);
    adapter.setItems(offers, gifts, deviceProfile);
    adapter.notifyDataSetChanged();
    boolean emptyData = offers == null || offers.size() == 0;
    if (!emptyData) {
      animator.setDisplayedChildId(R.id.offers_rv);
    } else {
      if (emptyStateHelper == null) {
        emptyStateHelper = new NoContentHelper(noContentView, NoContentHelper.WEB_OFFERS_TAB, this);
        emptyStateHelper.start();
      }
      animator.setDisplayedChildId(R.id.no_content);
    }
  }

  @Override
  public int getTitleRes() {
    return R.string.offers;
  }

  /**
   * Starts the intent, then finishes the host and the activities below it with the same affinity,
   * so the new intent replaces that stack.
   */
  private void restartWithIntent(Intent intent) {
    startActivity(intent);
    getMainActivity().finishAffinity();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The first resume is skipped because setUpScreen already started a load; later resumes reload
    // banners.
    if (resumeCount != 0) {
      getMainActivity().loadBanners(this, statusCallback);
    }
    resumeCount++;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * Timed offers get a TimedOfferDialog whose build may return null, so showing it is guarded; any
   * other type gets an InstallOfferDialog marked as opened from the OFFERS list.
   */
  @Override
  public void showOfferDialog(Offer offer, final int position) {
    if (offer.type == OfferType.TIMED) {
      TimedOfferDialog dialog = new TimedOfferDialog(getMainActivity(), offer);
      MaterialDialog alertDialog = dialog.build();
      if (alertDialog != null) {
        alertDialog.show();
      }
    } else {
      InstallOfferDialog installDialog = new InstallOfferDialog(getMainActivity(), offer, OfferListType.OFFERS);
      installDialog.build().show();
    }
  }

  @Override
  public void onTimedOfferClick(Offer offer) {

  }


    /**
     * When no activity can handle the intent, the user gets a browser toast and the URL is logged
     * as an error instead.
     */
    @Override
    public void onFacebookClick() {
        Intent intent = FacebookIntents.facebookIntent(getMainActivity().getPackageManager(), getResources().getString(R.string.facebook_link));
        if (DeepLinkHandler.canHandleIntent(intent)) {
            getMainActivity().startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
    }

    /**
     * Same check as onFacebookClick, with a plain ACTION_VIEW intent built from the string
     * resource.
     */
    @Override
    public void onYoutubeClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.youtube_link)));
        if (DeepLinkHandler.canHandleIntent(intent)) {
            getMainActivity().startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
    }

    /**
     * Same check as onYoutubeClick, for the Twitter link resource.
     */
    @Override
    public void onTwitterClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.twitter_link)));
        if (DeepLinkHandler.canHandleIntent(intent)) {
            getMainActivity().startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
    }

    @Override
    public void onBannerClick(Banner banner) {

        getMainActivity().openUrl(banner.customUrl);
    }

    @Override
    public void onAccountClick() {

        getMainActivity().openAllBanners();

    }

    /**
     * Records an impression through the inherited services field on each call from the adapter.
     */
    @Override public void onOfferShown(Offer offer) {
      services.getImpressionTracker().trackImpression(offer);
    }

  /**
   * The swipe already shows the spinner; statusCallback.onFinished hides it once loadBanners
   * finishes.
   */
  @Override
  public void onRefresh() {
    analyticsManager.getRefreshTracker().trackWebOffers();
    getMainActivity().loadBanners(this, statusCallback);
  }

  /**
   * The helper and scroll listener are released before super.onDestroyView, while offersList is
   * still bound.
   */
  @Override
  public void onDestroyView() {
    if (emptyStateHelper != null) {
      emptyStateHelper.stop();
    }
    if (scrollListener != null) {
      offersList.removeOnScrollListener(scrollListener);
    }
    super.onDestroyView();
  }

  /**
   * Unlike onRefresh, the spinner is turned on by hand here, since no swipe started it.
   */
  final void refreshOffers() {
    analyticsManager.getAppTracker().webOffersEmptyReload();
    refreshLayout.setRefreshing(true);
    getMainActivity().loadBanners(this, statusCallback);
  }

    /**
     * Inside MainActivity the earn link is handled in place as a deep link; otherwise the app
     * restarts on the earn intent.
     */
    @Override
    public void onEarnClick() {
        if (getActivity() instanceof MainActivity) {

            getMainActivity().offerwallController.handleDeepLink(getMainActivity(), AppLinks.earnUrl(), null);
        } else {
            restartWithIntent(AppLinks.earnIntent());
        }
    }

    /**
     * Same split as onEarnClick, for the web-offers link and intent.
     */
    @Override
    public void onWebOffersClick() {
        if (getActivity() instanceof MainActivity) {
            getMainActivity().offerwallController.handleDeepLink(getMainActivity(), AppLinks.webOffersUrl(), null);
        } else {
            restartWithIntent(AppLinks.webOffersIntent());
        }

    }

    @Override
    public void onSupportClick() {
        ((MainActivity) getActivity()).showSupportDialog();
    }

    public MainActivity getMainActivity() {
        return (MainActivity) super.getBaseActivity();
    }

    /**
     * EventBus delivers DisposeAllEvent here; clearMessages is inherited.
     */
    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }

    /**
     * Resolved through the application instance rather than through the fragment's own resources.
     */
    @Override
    public String getTitle() {
        return IxdavelApp.getInstance().getResources().getString(getTitleRes());
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_bottom_navigation_bar_web_offers;
    }

    @Override
    public String getScreenName() {
        return "WebOffersTabFragment";
    }

    /**
     * Placement sent with the offers request in loadOffers.
     */
    public String getPlacementId() {
        return "offer_wall";
    }

}
