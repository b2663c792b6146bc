/*
 * Shows a two-column grid of gift vendors that can be redeemed for credits. onCreateView binds the
 * views and then calls setUpScreen, which builds the grid and loads vendors from the AdManager
 * gift store. showVendors fills the adapter and switches the animator between the list and a
 * no-content view. Tapping a vendor fetches the device profile once and opens either a
 * single-denomination dialog or a group dialog; a confirmed redeem is tracked and opens gift
 * details. Swipe refresh and the reload button both go through reloadVendors, whose observer stops
 * the spinner on finish and shows the reload block on an error response.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.redeem.GiftDetailsActivity;
import com.ixdavel.android.app.ui.widgets.BetterViewAnimator;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Banner;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.GiftVendor;
import com.ixdavel.android.core.model.GiftVendors;
import com.ixdavel.android.core.model.RedeemedGift;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RedeemTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FragmentTitleProvider, RewardsAdapter.Listener {

    /**
     * The flag is stored in the arguments Bundle, so it survives fragment recreation. onCreate
     * reads it back.
     */
    public static RedeemTabFragment newInstance(boolean showTitle) {
        RedeemTabFragment fragment = new RedeemTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_title", showTitle);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context activity) {
        // Injection runs before super.onAttach, so repository, deviceRepository and analytics are
        // already set when base-class attach logic runs.
        IxdavelApp.getInstance().getComponent().inject(RedeemTabFragment.this);
        super.onAttach(activity);
    }

    @Inject
    ApiService repository;
    @Inject
    AdManager deviceRepository;
    @Inject
    AnalyticsManager analytics;
    /**
     * The view fields stay null until onViewReady binds them during onCreateView.
     */
    BetterViewAnimator animator;
    SwipeRefreshLayout refreshLayout;
    RecyclerView rewardsList;
    Button reloadButton;

    GridLayoutManager layoutManager;
    RewardsAdapter adapter;
    /**
     * Stays false when no arguments were set. In that case the title is not set and the tab screen
     * event is tracked instead.
     */
    boolean showTitle;
    /**
     * Ensures the impression or no-gifts event fires only once per load cycle. setUpScreen and
     * reloadVendors reset it.
     */
    boolean vendorsLoaded;

    /**
     * Shared by both dialog builders. The gift details screen is started through the host activity
     * with request code 1010, so the result goes to the activity.
     */
    RewardDialogBuilder.RewardSelectedListener rewardSelectedListener = new RewardDialogBuilder.RewardSelectedListener() {
        @Override
        public void onRedeemed(RedeemedGift gift) {
            analytics.getTracker().redeemTabGiftConfirmedTap(gift.name, gift.usdPrice, gift.creditsPrice);
            getBaseActivity().startActivityForResult(GiftDetailsActivity.createIntent(gift.id, true), 1010);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("show_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_redeem_tab, container, false);
        // setUpScreen() here sets up the grid and starts loading. It must follow onViewReady, which
        // binds rewardsList and refreshLayout.
        onViewReady(fragmentView);
        setUpScreen();
        return fragmentView;
    }

    @Override
    protected void onViewReady(View v) {
        super.onViewReady(v);
        animator = (BetterViewAnimator) v.findViewById(R.id.animator);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        rewardsList = (RecyclerView) v.findViewById(R.id.rewards_rv);
        reloadButton = (Button) v.findViewById(R.id.reload_b);
        reloadButton.setOnClickListener(RedeemTabReloadClickListener.create(RedeemTabFragment.this));
    }

    /**
     * Kept so onDestroyView can detach exactly the listener that addScrollTracking attached.
     */
    RecyclerView.OnScrollListener scrollListener;

    @Override
    public void setUpScreen() {
        super.setUpScreen();
        // Reset before loading, so the first showVendors after setup records analytics.
        vendorsLoaded = false;
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (showTitle) {
            getBaseActivity().setTitle(getTitleRes());
        }
        // A span count of 2 is what lets getSpanSize return 2 for a full-width banner row.
        layoutManager = new GridLayoutManager(getBaseActivity(), 2);
        rewardsList.setItemAnimator(new DefaultItemAnimator());
        rewardsList.setLayoutManager(layoutManager);
        adapter = new RewardsAdapter(RedeemTabFragment.this);
        rewardsList.setHasFixedSize(true);

        rewardsList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(RedeemTabFragment.this);
        // Loading starts before scroll tracking is attached. Both need the adapter already set.
        loadVendors();
        scrollListener = addScrollTracking(rewardsList);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getBaseActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.redeem;
    }


    private void loadVendors() {
        // Results are observed on the main thread because showVendors touches views.
        deviceRepository.getGiftStore().getVendors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<List<GiftVendor>>(RedeemTabFragment.this) {
                    @Override
                    public void onSuccess(List<GiftVendor> vendors) throws Throwable {
                        super.onSuccess(vendors);
                        showVendors(vendors);
                    }
                });
    }

    private void showVendors(List<GiftVendor> vendors) {

        // Example: the first result holds 12 vendors, so redeemTabImpression(12) is logged and the
        // flag is set. Later calls before a reset skip analytics and only refresh the grid.
        if (!vendorsLoaded) {
            if (vendors.size() > 0) {
                analytics.getTracker().redeemTabImpression(vendors.size());
            } else {
                analytics.getTracker().redeemTabNoGiftsAvailable();
            }
            vendorsLoaded = true;
        }

        adapter.setItems(vendors, null);
        // The lookup is replaced on every call. Example: with a banner, position 0 returns 2 and
        // fills the row; positions 1 and 2 return 1 each and share the next row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The banner, when present, takes the whole first row
                if (adapter.getBanner() != null && position == 0) {
                    return 2;
                }
                return 1;
            }
        });

        adapter.notifyDataSetChanged();

        // An empty list shows the no_content child instead of the grid.
        if (vendors == null || vendors.size() == 0) {
            animator.setDisplayedChildId(R.id.no_content);
        } else {
            animator.setDisplayedChildId(R.id.rewards_rv);
        }
    }

    @Override
    public void onVendorClick(final GiftVendor vendor, int position) {
        // take(1L) limits the profile stream to one value, so each tap opens one dialog rather
        // than a new one on every later profile update.
        deviceRepository.getProfileStore().getDeviceProfile().take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<DeviceProfile>(RedeemTabFragment.this) {
                    @Override
                    public void onSuccess(DeviceProfile profile) throws Throwable {
                        super.onSuccess(profile);
                        // A vendor with exactly one denomination goes straight to the redeem
                        // dialog for it. Zero or several, such as three, open the group dialog.
                        if (vendor.denominations.size() == 1) {
                            new RewardDialogBuilder(getBaseActivity(), vendor, vendor.denominations.get(0), profile, rewardSelectedListener).build().show();
                        } else {
                            new RewardGroupDialogBuilder(getBaseActivity(), vendor, profile, rewardSelectedListener).build().show();
                        }
                    }
                });
    }

    @Override
    public void onBannerClick(Banner banner) {
        getBaseActivity().openUrl(banner.customUrl);
    }

    @Override
    public void onRefresh() {
        // The refresh is tracked before reloadVendors resets the flag and requests data.
        analytics.getRefreshTracker().trackRedeem();
        reloadVendors();
    }

    private void reloadVendors() {
        vendorsLoaded = false;
        repository.loadGiftVendors()
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<GiftVendors>>(RedeemTabFragment.this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the spinner for both the swipe and reload paths, since each of
                        // them shows it.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public boolean onErrorResponse(BaseResponse<Void> baseResponse) {
                        // On an error response the reload block is shown, which gives the user the
                        // RELOAD button.
                        animator.setDisplayedChildId(R.id.block_reload);
                        return true;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Null if setUpScreen never ran, so there is nothing to remove.
        if (scrollListener != null) {
            // The listener is removed before the view is destroyed, so it does not stay attached
            // to a RecyclerView that is going away.
            rewardsList.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    /**
     *
     * Calls when click on RELOAD button
     */
    final void refreshFromReload() {
        analytics.getAppTracker().redeemReload();
        // The spinner is turned on by hand because this path is not started by a swipe. onFinish
        // turns it off.
        refreshLayout.setRefreshing(true);
        reloadVendors();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showTitle separates the standalone screen from the tab in screen tracking.
        if (showTitle) {
            analytics.getScreenTracker().trackRedeemScreen();
        } else {
            analytics.getScreenTracker().trackRedeemTab();
        }
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        // Clears messages when a DisposeAllEvent is posted on the event bus.
        clearMessages();
    }

    @Override
    public String getTitle() {
        // Resolves the title through the application's resources rather than the fragment's
        // context.
        return IxdavelApp.getInstance().getResources().getString(getTitleRes());
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_bottom_navigation_bar_gift_cards;
    }

    @Override
    public String getScreenName() {
        return "RedeemTabFragment";
    }
}
