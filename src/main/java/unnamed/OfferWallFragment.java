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

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Offer wall tab: loads offers, banners and device profile together and shows either the list or
 * an empty state.
 */
public class OfferWallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OffersAdapterListener, FragmentTitleProvider, EmptyStateHelper.Callback {

  BetterViewAnimator animator;

  SwipeRefreshLayout refreshLayout;

  RecyclerView offersList;

  View noContentView;

  ViewGroup rootBlock;
  Button reloadButton;

  RecyclerView.OnScrollListener scrollListener;

  @Inject
  ApiService offerService;

  @Inject
  AdManager bannerService;

  @Inject
  AnalyticsManager sessionManager;

  @Inject
  DeviceInfoFields deviceInfo;

  OffersAdapter adapter;

  EmptyStateHelper emptyStateHelper;

  int resumeCount = 0;
  /**
   * onFinished clears the refresh spinner, which was started by a swipe or by refreshOffers.
   */
  MainActivity.BannerCallback statusCallback = new MainActivity.BannerCallback() {
    @Override
    public void onFinished() {
      refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailed() {
      animator.setDisplayedChildId(AppResources.Id.block_maintenance);
    }

    @Override
    public void onMaintenance() {
      animator.setDisplayedChildId(AppResources.Id.block_reload);
    }
  };

  @Override
  public BaseActivity getBaseActivity() {
    return getMainActivity();
  }


  /**
   * Injection happens before super.onAttach, so injected fields are already set when the base
   * class's onAttach runs.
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

    View rootView = inflater.inflate(AppResources.Layout.fragment_earn_tab, container, false);
    // Must come before detach, which uses offersList and refreshLayout bound here; reversing the
    // order hits null views.
    onViewReady(rootView);
    detach();
    return rootView;
  }

  @Override
  protected void onViewReady(View rootView) {
    super.onViewReady(rootView);
    animator = (BetterViewAnimator) rootView.findViewById(AppResources.Id.animator);
    refreshLayout = (SwipeRefreshLayout) rootView.findViewById(AppResources.Id.refresh);
    offersList = (RecyclerView) rootView.findViewById(AppResources.Id.offers_rv);
    noContentView = rootView.findViewById(AppResources.Id.no_content);
    rootBlock = (ViewGroup) rootView.findViewById(AppResources.Id.root_block);
    reloadButton = (Button) rootView.findViewById(AppResources.Id.reload_b);
    reloadButton.setOnClickListener(ReloadClickListener2.create(this));
  }

  
/**
 * Runs on every view creation, so each newly inflated list gets its own layout manager, adapter,
 * decoration and first load.
 */
@Override
  public void detach() {
    super.detach();

    RecyclerView.LayoutManager layoutManager =
        new LinearLayoutManager(getActivity());

    offersList.setItemAnimator(new DefaultItemAnimator());
    offersList.setLayoutManager(layoutManager);

    adapter = new OffersAdapter(this);
    offersList.addItemDecoration(
        new DividerItemDecoration(ThemeUtils.resolveThemeDrawable(AppResources.Attr.bgDivider), 1,
            (int)DisplayUtils.dpToPx(74f), (int)DisplayUtils.dpToPx(16f)));
    offersList.setAdapter(adapter);

    refreshLayout.setOnRefreshListener(this);
    loadOffers();
    // The helper outlives the view, so it is rebound to the new noContentView and restarted after
    // onDestroyView stopped it.
    if (emptyStateHelper != null) {
      emptyStateHelper.setView(noContentView);
      emptyStateHelper.start();
    }


    // Kept so onDestroyView can remove it.
    scrollListener = addScrollTracking(offersList);
  }

  private void loadOffers() {
    // The three requests are merged into one Triple (offers, banners, profile) by
    // OfferDataCombiner, and results are observed through byq.a().
    bxr.a(
            bannerService.offers().get(getPlacementId()),
            bannerService.banners().get(),
            bannerService.deviceProfile().fetch(),
            OfferDataCombiner.getInstance())
            .a(byq.a())
            .c(new ApiObserver<Triple<List<Offer>, Banners, DeviceProfile>>(this) {
              @Override
              public void onResult(Triple<List<Offer>, Banners, DeviceProfile> value) throws Throwable {
                super.onResult(value);

                // Banners reach the adapter only when isRooted() returns true; otherwise null is
                // passed.
                showOffers(value.a,
                        deviceInfo.isRooted() ? value.b : null,
                        value.c);
              }
            });
  }

  /**
   * The adapter gets the data even when it is empty. A null or empty list shows no_content, and
   * the empty-state helper is created only on the first empty result.
   */
  protected void showOffers(List<Offer> offers, Banners gifts, DeviceProfile deviceProfile) {
    animator.setVisibility(View.VISIBLE);
    adapter.setData(offers, gifts, deviceProfile);
    adapter.notifyDataSetChanged();
    boolean emptyData = offers == null || offers.size() == 0;
    if (!emptyData) {
      animator.setDisplayedChildId(AppResources.Id.offers_rv);
    } else {
      if (emptyStateHelper == null) {
        emptyStateHelper = new EmptyStateHelper(noContentView, 3, this);
        emptyStateHelper.start();
      }
      animator.setDisplayedChildId(AppResources.Id.no_content);
    }
  }

  @Override
  public int getTitleRes() {
    return AppResources.StringRes2.offers;
  }

  private void restartWithIntent(Intent intent) {
    startActivity(intent);
    getMainActivity().finishAffinity();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The first resume is skipped because detach already started a load; later resumes reload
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

  @Override
  public void onOfferClick(Offer offer, final int position) {
    // TimedOfferDialog.build may return null, so show is guarded. Every other type shows an
    // install dialog tagged OFFERS.
    if (offer.type == OfferType.TIMED) {
      TimedOfferDialog dialog = new TimedOfferDialog(getMainActivity(), offer);
      az alertDialog = dialog.build();
      if (alertDialog != null) {
        alertDialog.show();
      }
    } else {
      InstallOfferDialog installDialog = new InstallOfferDialog(getMainActivity(), offer, OfferListType.OFFERS);
      installDialog.build().show();
    }
  }

  @Override
  public void onOfferSelected(Offer offer) {

  }


    @Override
    public void openFacebook() {
        Intent intent = FacebookIntents.facebookIntent(getMainActivity().getPackageManager(), getResources().getString(AppResources.StringRes2.facebook_link));
        // The link is started only when DeepLinkHandler.canHandleIntent accepts the intent.
        // Otherwise a toast is shown and the intent's data URI is logged.
        boolean isSafe = DeepLinkHandler.canHandleIntent(intent);
        if (isSafe) {
            getMainActivity().startActivity(intent);
        } else {
            ToastUtils.show(AppResources.StringRes2.any_browsers);
            Logger2.logError(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
    }

    @Override
    public void openYoutube() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(AppResources.StringRes2.youtube_link)));
        boolean isSafe = DeepLinkHandler.canHandleIntent(intent);
        if (isSafe) {
            getMainActivity().startActivity(intent);
        } else {
            ToastUtils.show(AppResources.StringRes2.any_browsers);
            Logger2.logError(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
    }

    @Override
    public void openTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(AppResources.StringRes2.twitter_link)));
        boolean isSafe = DeepLinkHandler.canHandleIntent(intent);
        if (isSafe) {
            getMainActivity().startActivity(intent);
        } else {
            ToastUtils.show(AppResources.StringRes2.any_browsers);
            Logger2.logError(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
    }

    @Override
    public void onBannerClicked(Banner banner) {

        getMainActivity().openGifts(banner.customUrl);
    }

    @Override
    public void onAllBannersClick() {

        getMainActivity().openAllBanners();

    }

  @Override
  public void onRefresh() {
    sessionManager.offersEvents().refresh();
    getMainActivity().loadBanners(this, statusCallback);
  }

  /**
   * Stops the helper and detaches the scroll listener before the view is torn down, since both
   * refer to views of this layout.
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
   * Called from the reload button, which does not go through SwipeRefreshLayout, so the spinner is
   * turned on here. statusCallback.onFinished turns it off. It records a reload event, unlike
   * onRefresh.
   */
  final void refreshOffers() {
    sessionManager.screenEvents().reload();
    refreshLayout.setRefreshing(true);
    getMainActivity().loadBanners(this, statusCallback);
  }

    @Override
    public void openEarn() {
        // Inside MainActivity the earn page opens in place; otherwise its intent is started and
        // the task's activities are finished.
        if (getActivity() instanceof MainActivity) {

            getMainActivity().offerwallController.open(getMainActivity(), AppLinks.earnUrl(), null);
        } else {
            restartWithIntent(AppLinks.earnIntent());
        }
    }

    @Override
    public void openWebOffers() {
        if (getActivity() instanceof MainActivity) {
            getMainActivity().offerwallController.open(getMainActivity(), AppLinks.webOffersUrl(), null);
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

    @cpv
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }

    @Override
    public String getTitleText() {
        return IxdavelApp.getInstance().getResources().getString(getTitleRes());
    }

    @Override
    public int getIconRes() {
        return AppResources.Drawable.ic_bottom_navigation_bar_web_offers;
    }

    @Override
    public String getScreenName() {
        return "WebOffersTabFragment";
    }

    /**
     * Sent as the key of the offers request in loadOffers.
     */
    public String getPlacementId() {
        return "offer_wall";
    }

}
