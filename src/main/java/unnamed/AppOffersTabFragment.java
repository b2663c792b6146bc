/*
 * Shows a tab of app offers in a swipe-refreshable list, with a view animator that switches
 * between the list, an empty-content block, a reload block and a maintenance block. setUpScreen
 * builds the recycler and starts loadOffers. loadOffers combines the latest filtered offer list
 * for the feed from getFeedKey, the banners and the device profile into one bundle, and delivers
 * it to showOffers on the main thread. Swipe refreshes, reload-button clicks and later resumes
 * reload through MainActivity.loadBanners with mainActivityListener, which stops the spinner or
 * swaps in the failure or maintenance block. Clicks from the adapter come back through the
 * OffersTabActions callbacks, which open offer dialogs, links or MainActivity screens.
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
import com.ixdavel.android.core.model.ClickableOffer;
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

/**
 * One instance serves as the adapter's callback target, the swipe-refresh listener, the tab's
 * title and icon provider and the empty-view callback.
 */
public class AppOffersTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    OffersTabActions, FragmentTitleProvider, NoContentHelper.Callback {
  /**
   * Switches children by id; this class shows R.id.offers_rv, R.id.no_content, R.id.block_reload
   * and R.id.block_maintenance.
   */
  BetterViewAnimator animator;
  SwipeRefreshLayout refreshLayout;
  RecyclerView offersRecycler;
  View emptyView;
  ViewGroup rootBlock;

  @Inject ApiService apiService;
  @Inject AdManager dataManager;
  @Inject AnalyticsManager tracker;

  /**
   * Read only in loadOffers, where isDebugFlagsEnabled decides whether banners reach the adapter.
   */
  @Inject DeviceInfoFields configFlags;

  Button reloadButton;

  OffersAdapter adapter;
  /**
   * Created the first time an empty offer list arrives, then kept when the view is recreated;
   * setUpScreen re-binds it to the new empty view and onDestroyView stops it.
   */
  NoContentHelper noContentHelper;
  /**
   * Kept so onDestroyView can remove the scroll tracking that setUpScreen adds.
   */
  RecyclerView.OnScrollListener scrollListener;
  /**
   * Counts onResume calls over the fragment's life; zero marks the first resume.
   */
  int resumeCount = 0;

  @Override public String getScreenName() {
    return "AppOffersTabFragment";
  }

  @Override public BaseActivity getBaseActivity() {
    return getMainActivity();
  }

  @Override public void onAttach(Context context) {
    // Fields are injected before super.onAttach runs, so they are set before onCreateView and the
    // rest of the lifecycle read them.
    IxdavelApp.getInstance().getComponent().inject(this);
    super.onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_earn_tab, container, false);
    onViewReady(rootView);
    // This must follow onViewReady, because setUpScreen uses the recycler and refresh layout that
    // onViewReady looks up.
    setUpScreen();
    return rootView;
  }

  @Override protected void onViewReady(View view) {
    super.onViewReady(view);
    animator = (BetterViewAnimator) view.findViewById(R.id.animator);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
    offersRecycler = (RecyclerView) view.findViewById(R.id.offers_rv);
    emptyView = view.findViewById(R.id.no_content);
    rootBlock = (ViewGroup) view.findViewById(R.id.root_block);
    reloadButton = (Button) view.findViewById(R.id.reload_b);
    // If the layout has no reload button, no reload listener is set.
    if (reloadButton != null) {
      reloadButton.setOnClickListener(ReloadClickListener.create(this));
    }
  }

  @Override public int getTitleRes() {
    return R.string.apps;
  }


  @Override public void setUpScreen() {
    super.setUpScreen();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    // Divider sizes are given in dp and converted to pixels so they scale with screen density.
    int height = (int) DisplayUtils.dpToPx(74.0F);
    int margin = (int) DisplayUtils.dpToPx(16.0F);
    offersRecycler.setItemAnimator(new DefaultItemAnimator());
    offersRecycler.setLayoutManager(layoutManager);
    // The adapter reports clicks and impressions back to this fragment through OffersTabActions.
    adapter = new OffersAdapter(this);
    offersRecycler.addItemDecoration(
        new DividerItemDecoration(ThemeUtils.resolveThemeDrawable(R.attr.bgDivider), 1, height, margin));
    offersRecycler.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this);
    // Runs on each view creation, so a recreated view starts its own subscription to the three
    // stores.
    loadOffers();
    if (noContentHelper != null) {
      // Re-bind the helper to the freshly inflated empty view.
      noContentHelper.setView(emptyView);
      noContentHelper.start();
    }
    // The returned listener is stored so onDestroyView can remove it from the same recycler.
    scrollListener = addScrollTracking(offersRecycler);
  }

  private void loadOffers() {
    // combineLatest first emits once all three sources have emitted, and then emits again whenever
    // any one of them emits, using the newest value from each. A new banner or profile value
    // therefore redraws the list with the last filtered offers. flatMapSingle filters each raw
    // offer list before it joins the combination. observeOn moves delivery to the main thread
    // because showOffers touches views.
    Observable
        .combineLatest(dataManager.getOffersStore().getOffers(getFeedKey()).flatMapSingle(OffersFilterFunction.create(this)),
            dataManager.getBannersStore().getBanners(), dataManager.getProfileStore().getDeviceProfile(),
            OffersBundleCombiner.getInstance())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ApiObserver<OffersBundle<List<Offer>, Banners, DeviceProfile>>(this) {
          @Override public void onSuccess(OffersBundle<List<Offer>, Banners, DeviceProfile> bundle)
              throws Throwable {
            super.onSuccess(bundle);
            // When configFlags turns banners off, the adapter gets null banners.
            showOffers(bundle.first, configFlags.isDebugFlagsEnabled() ? bundle.second : null, bundle.third);
          }
        });
  }

  /**
   * Makes the animator visible, replaces the adapter items and redraws the whole list, then picks
   * the child to show. A null or empty list shows the no-content block and creates and starts the
   * helper if it does not exist yet; otherwise the recycler is shown. Example: 0 offers on the
   * first load create the helper and show R.id.no_content; a later list of 3 offers shows
   * R.id.offers_rv and leaves the helper running.
   */
  protected void showOffers(List<Offer> offers, Banners banners, DeviceProfile deviceProfile) {
    animator.setVisibility(View.VISIBLE);
    adapter.setItems(offers, banners, deviceProfile);
    adapter.notifyDataSetChanged();
    if (offers == null || offers.size() == 0) {
      if (noContentHelper == null) {
        noContentHelper = new NoContentHelper(emptyView, NoContentHelper.APPS_TAB, this);
        noContentHelper.start();
      }
      animator.setDisplayedChildId(R.id.no_content);
    } else {
      animator.setDisplayedChildId(R.id.offers_rv);
    }
  }

  /**
   * Starts the target screen, then finishAffinity closes the host activity and those below it in
   * the same task affinity.
   */
  private void startIntentAndFinish(Intent intent) {
    startActivity(intent);
    getMainActivity().finishAffinity();
  }

  @Override public void onResume() {
    super.onResume();
    // The first resume follows the initial load, so only later resumes reload.
    if (resumeCount != 0) {
      getMainActivity().loadBanners(this, mainActivityListener);
    }
    resumeCount++;
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * TimedOfferDialog.build returns null when the offer opened as a deep link, and then
   * nothing is shown. Other offer types always use InstallOfferDialog with the APPS list type.
   */
  @Override public void showOfferDialog(Offer offer, int placement) {
    MaterialDialog dialog;
    if (offer.type == OfferType.TIMED) {
      dialog = new TimedOfferDialog(getMainActivity(), offer).build();
      if (dialog != null) dialog.show();
    } else {
      new InstallOfferDialog(getMainActivity(), offer, OfferListType.APPS).build().show();
    }
  }

  @Override public void onTimedOfferClick(Offer offer) {
    if (offer.type == OfferType.TIMED) {
      // Non-timed offers are ignored; a timed offer is wrapped in a ClickableOffer and passed to
      // the activity's autoClicker.
      getMainActivity().autoClicker.click(new ClickableOffer(offer));
    }
  }

  /**
   * First tries the app-specific intent from the helper class, then a plain ACTION_VIEW of the
   * same link; if neither can be handled, it shows a toast and logs the URL.
   */
  @Override public void onFacebookClick() {
    Intent facebookAppIntent =
        FacebookIntents.facebookIntent(getMainActivity().getPackageManager(), getResources().getString(R.string.facebook_link));
    if (DeepLinkHandler.canHandleIntent(facebookAppIntent)) {
      getMainActivity().startActivity(facebookAppIntent);
      return;
    }
    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.facebook_link)));
    if (DeepLinkHandler.canHandleIntent(facebookIntent)) {
      getMainActivity().startActivity(facebookIntent);
    } else {
      ToastUtils.show(R.string.any_browsers);
      // The exception is never thrown; it only carries the URL and a stack trace into the error
      // log.
      Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", facebookIntent.getData())), "");
    }
  }

  @Override public void onYoutubeClick() {
    // Same view-or-toast pattern as the fallback above, with no app-specific attempt first.
    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.youtube_link)));
    if (DeepLinkHandler.canHandleIntent(youtubeIntent)) {
      getMainActivity().startActivity(youtubeIntent);
    } else {
      ToastUtils.show(R.string.any_browsers);
      Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", youtubeIntent.getData())), "");
    }
  }

  @Override public void onTwitterClick() {
    // Same view-or-toast pattern, using the twitter_link resource.
    Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.twitter_link)));
    if (DeepLinkHandler.canHandleIntent(twitterIntent)) {
      getMainActivity().startActivity(twitterIntent);
    } else {
      ToastUtils.show(R.string.any_browsers);
      Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", twitterIntent.getData())), "");
    }
  }

  @Override public void onBannerClick(Banner banner) {
    // The banner's customUrl is passed unchanged to the activity to open.
    getMainActivity().openUrl(banner.customUrl);
  }

  @Override public void onAccountClick() {
    getMainActivity().openAccount();
  }

  @Override public void onOfferShown(Offer offer) {
    // Called each time the adapter reports an offer as shown; the impression tracker decides how
    // repeated reports are handled.
    services.getImpressionTracker().trackImpression(offer);
  }

  /**
   * Swipe path: the swipe itself turned the spinner on, so this only logs the refresh and reloads;
   * mainActivityListener.onFinished turns the spinner off.
   */
  @Override public void onRefresh() {
    tracker.getRefreshTracker().trackAppOffers();
    getMainActivity().loadBanners(this, mainActivityListener);
  }

  /**
   * The helper and the scroll listener both refer to views of this layout, so they are released
   * before the base class tears the view down.
   */
  @Override public void onDestroyView() {
    if (noContentHelper != null) {
      noContentHelper.stop();
    }
    if (scrollListener != null) {
      offersRecycler.removeOnScrollListener(scrollListener);
    }
    super.onDestroyView();
  }

  /**
   * Reload-button path: the spinner is switched on here because no swipe started it, and a
   * different analytics event is logged than in onRefresh.
   */
  final void refreshOffers() {
    refreshLayout.setRefreshing(true);
    getMainActivity().loadBanners(this, mainActivityListener);
    tracker.getAppTracker().appsEmptyReload();
  }

  @Override public void onEarnClick() {
    // With MainActivity as host, the earn link goes through the offerwall controller in place;
    // otherwise startIntentAndFinish starts the earn intent and finishes the affinity.
    if (getActivity() instanceof MainActivity) {
      getMainActivity().offerwallController.handleDeepLink(getMainActivity(), AppLinks.earnUrl(),
          null);
    } else {
      startIntentAndFinish(AppLinks.earnIntent());
    }
  }

  /**
   * Same routing as onEarnClick, for the web-offers link.
   */
  @Override public void onWebOffersClick() {
    if (getActivity() instanceof MainActivity) {
      getMainActivity().offerwallController.handleDeepLink(getMainActivity(),
          AppLinks.webOffersUrl(), null);
    } else {
      startIntentAndFinish(AppLinks.webOffersIntent());
    }
  }

  /**
   * Casts the host directly to MainActivity, so this click needs this tab to be hosted by one.
   */
  @Override public void onSupportClick() {
    ((MainActivity) getActivity()).showSupportDialog();
  }

  /**
   * loadOffers reads this to choose which offer feed the store returns; overriding it switches the
   * feed.
   */
  public String getFeedKey(){
    return "app_wall";
  }

  /**
   * Casts the base activity, so every caller needs a MainActivity host; any other host throws
   * ClassCastException here.
   */
  public MainActivity getMainActivity() {
    return (MainActivity) super.getBaseActivity();
  }


  /**
   * Shared by onResume, onRefresh and refreshOffers. Success only stops the spinner and leaves the
   * displayed child as showOffers set it; failure and maintenance replace it with their own
   * blocks.
   */
  MainActivity.LoadBannersListener mainActivityListener = new MainActivity.LoadBannersListener() {
    @Override public void onFinished() {
      refreshLayout.setRefreshing(false);
    }

    @Override public void onFailed() {
      animator.setDisplayedChildId(R.id.block_reload);
    }

    @Override public void onMaintenance() {
      animator.setDisplayedChildId(R.id.block_maintenance);
    }
  };

  /**
   * Runs when a DisposeAllEvent is posted on the bus this fragment is registered with;
   * clearMessages is inherited.
   */
  @Subscribe public void onDisposeAllEvent(DisposeAllEvent event) {
    clearMessages();
  }

  @Override public String getTitle() {
    // Reads resources through the application rather than the fragment, so the title can be built
    // while the fragment is not attached.
    return IxdavelApp.getInstance().getResources().getString(getTitleRes());
  }

  @Override public int getIconRes() {
    return R.drawable.ic_bottom_navigation_bar_offerwall;
  }
}
