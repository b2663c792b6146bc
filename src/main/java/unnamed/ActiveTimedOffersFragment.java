/*
 * Shows the user's active timed-offer rounds in a swipe-to-refresh list, plus up to three
 * suggested timed offers, and handles taps on each round. Two combineLatest streams, each joined
 * with the device profile from the data manager's stores, drive what is drawn: rounds pass through
 * RoundsConsumer for conversion tracking and then reach showRounds, while offers reach showOffers.
 * refresh runs on every resume and every pull-to-refresh; it fetches usage and then server data,
 * and by itself only ends the spinner. Injection must happen in onAttach, and onViewReady must
 * bind the views before setUpScreen starts the streams.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.widgets.BetterViewAnimator;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Hint;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Acts as its own refresh listener, tab title provider and round-adapter listener, so the
 * adapter's row actions land in the onRound methods below; small listener classes call back into
 * the package-private methods.
 */
public class ActiveTimedOffersFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, FragmentTitleProvider, TimedOfferRoundAdapter.TimedOfferRoundListener {

    /**
     * View fields stay null until onViewReady binds them from the inflated layout.
     */
    View noContentView;
    BetterViewAnimator animator;
    SwipeRefreshLayout refreshLayout;
    RecyclerView timedOffersList;
    ImageView proposition1Icon;
    ImageView proposition2Icon;
    ImageView proposition3Icon;
    TextView descriptionText;
    ViewGroup propositionBlock;
    Button backToAppsButton;
    ImageView supportIcon;

    /**
     * Injected fields are filled by the component call in onAttach and are null before it.
     */
    @Inject
    ApiService apiService;
    @Inject
    AdManager dataManager;
    @Inject
    AnalyticsManager tracker;
    @Inject
    DeviceInfoFields dataStore;
    @Inject
    AppUsageScheduler sessionManager;

    /**
     * Kept so showRounds can tell whether a usage-access prompt is already on screen and avoid
     * stacking a second one.
     */
    MaterialDialog roundsDialog;

    /**
     * Recreated on each setUpScreen; showRounds and dismissHint redraw through it.
     */
    TimedOfferRoundAdapter adapter;
    /**
     * Kept so onDestroyView can remove the exact listener that addScrollTracking attached.
     */
    RecyclerView.OnScrollListener scrollListener;
    /**
     * Makes trackRoundsShown fire once per load cycle. It is cleared in setUpScreen and in refresh.
     */
    boolean impressionLogged;

    @Override
    public BaseActivity getBaseActivity() {
        // Goes through getMainActivity, which calls super.getBaseActivity; if it called this
        // override instead, the two would recurse without end.
        return getMainActivity();
    }

    public static ActiveTimedOffersFragment newInstance() {
        // The arguments Bundle is empty; onCreate reads the arguments but uses nothing from them.
        ActiveTimedOffersFragment fragment = new ActiveTimedOffersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ActiveTimedOffersFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the service fields are set by the time any
        // later lifecycle step uses them.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_timed_offers, container, false);
        // onViewReady must run first. setUpScreen uses the views it binds and would dereference null
        // fields otherwise.
        onViewReady(view);
        setUpScreen();
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        noContentView = view.findViewById(R.id.no_content);
        animator = (BetterViewAnimator) view.findViewById(R.id.animator);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        timedOffersList = (RecyclerView) view.findViewById(R.id.timed_offers_rv);
        proposition1Icon = (ImageView) view.findViewById(R.id.play_app_proposition_1_iv);
        proposition2Icon = (ImageView) view.findViewById(R.id.play_app_proposition_2_iv);
        proposition3Icon = (ImageView) view.findViewById(R.id.play_app_proposition_3_iv);
        descriptionText = (TextView) view.findViewById(R.id.description_tv);
        propositionBlock = (ViewGroup) view.findViewById(R.id.play_app_proposition_block);
        backToAppsButton = (Button) view.findViewById(R.id.back_to_apps_b);
        supportIcon = (ImageView) view.findViewById(R.id.support_icon_iv);
        backToAppsButton.setOnClickListener(BackToAppsClickListener.create(this));
        supportIcon.setOnClickListener(SupportIconClickListener.create(this));
    }

    @Override
    public void setUpScreen() {
        super.setUpScreen();
        // Cleared so the first rounds emission after this set-up logs one fresh impression.
        impressionLogged = false;
        // The string resource is parsed as HTML, so markup inside it shows as styling rather than
        // as raw tags.
        descriptionText.setText(Html.fromHtml(getString(R.string.try_a_play_to_earn_app_you_ll_get_more_credits_the_more_you_play)));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        timedOffersList.setItemAnimator(new DefaultItemAnimator());
        timedOffersList.setLayoutManager(manager);
        // The adapter must be attached before loadRounds, because showRounds writes rows into it
        // when the stream delivers.
        adapter = new TimedOfferRoundAdapter(this);
        timedOffersList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Rounds and offers load on separate streams, so the list and the suggestion icons update
        // independently of each other.
        loadRounds();
        loadOffers();
        sessionManager.scheduleJobs();
        scrollListener = addScrollTracking(timedOffersList);
        // The spinner scales in and travels from 56 dp to 80 dp from the top; both values are
        // converted to pixels and truncated to int.
        refreshLayout.setProgressViewOffset(true, (int) DisplayUtils.dpToPx(56.0F), (int)(DisplayUtils.dpToPx(80.0F)));
    }

    private void loadRounds() {
        // combineLatest waits until both the rounds store and the profile store have emitted once,
        // then emits a new pair whenever either one changes; for example, a new profile with
        // unchanged rounds redraws the same rounds. doOnNext runs RoundsConsumer before observeOn,
        // so tracking happens on the emitting thread and before drawing on the main thread.
        Observable.combineLatest(
                dataManager.getOffersStore().getTimedOfferRounds(),
                dataManager.getProfileStore().getDeviceProfile(),
                ListProfileCombiner.instance()
        )
                .doOnNext(roundsConsumer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ProfileBundle<List<TimedOfferRound>, DeviceProfile>>(this) {
                    @Override
                    public void onSuccess(ProfileBundle<List<TimedOfferRound>,
                            DeviceProfile> bundle) throws Throwable {
                        super.onSuccess(bundle);
                        // Draws only when both halves are present; a pair with a null list or a
                        // null profile is dropped without any change on screen.
                        if (bundle.first != null && bundle.second != null) {
                            showRounds(bundle.first, bundle.second);
                        }
                    }
                });
    }

    @NonNull
    private Consumer<ProfileBundle<List<TimedOfferRound>, DeviceProfile>> roundsConsumer() {
        return RoundsConsumer.create(this);
    }

    private void showRounds(List<TimedOfferRound> rounds, DeviceProfile profile) {
        // Logs the impression with the round count once per load cycle, so later store emissions
        // do not count again until setUpScreen or refresh clears the flag.
        if (!impressionLogged) {
            tracker.getTracker().activeAppsImpression(rounds.size());
            impressionLogged = true;
        }
        adapter.setRounds(rounds, profile);
        adapter.notifyDataSetChanged();
        // An empty list switches the animator to the no-content view; for example, zero rounds
        // shows R.id.no_content and three rounds shows the list.
        if (rounds == null || rounds.size() == 0) {
            animator.setDisplayedChildId(R.id.no_content);
        } else {
            animator.setDisplayedChildId(R.id.timed_offers_rv);
        }
        // The usage-access prompt appears only when there is at least one round and the app does
        // not have usage access.
        if (rounds != null && rounds.size() > 0) {
            if (!AppUsageScheduler.hasUsageAccess(getMainActivity())) {
                // If the previous prompt is still showing, return without stacking a second dialog
                // or logging another impression.
                if (roundsDialog != null && roundsDialog.isShowing()) {
                    return;
                }
                tracker.getTracker().offerwallUsageAccessGrantImpression();
                // The new dialog is stored in roundsDialog so the check above sees it on the next
                // emission.
                roundsDialog = new RequestAppUsagePermissionDialog(getMainActivity(), null).build();
                roundsDialog.show();
            }
        }
    }

    private void loadOffers() {
        Observable.combineLatest(
                dataManager.getOffersStore().getOffersByType(OfferType.TIMED),
                dataManager.getProfileStore().getDeviceProfile(),
                OffersProfileCombiner.instance()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ProfileBundle<List<Offer>, DeviceProfile>>(this) {
                    @Override
                    public void onSuccess(ProfileBundle<List<Offer>, DeviceProfile> bundle) throws Throwable {
                        super.onSuccess(bundle);
                        showOffers(bundle.first, bundle.second);
                    }
                });
    }

    private void showOffers(List<Offer> offers, DeviceProfile profile) {
        // All three icons are hidden first, so a shorter list leaves the extra slots hidden; for
        // example, two offers show icons one and two and leave the third gone.
        proposition1Icon.setVisibility(View.GONE);
        proposition2Icon.setVisibility(View.GONE);
        proposition3Icon.setVisibility(View.GONE);
        // The block shows only when the profile is not a country traveler and there is at least
        // one offer; otherwise the whole block is hidden. Each nested size check guards the next
        // get, so a list of two never reads index 2.
        if (!profile.countryTraveler() && offers.size() > 0) {
            propositionBlock.setVisibility(View.VISIBLE);
            Offer offer = offers.get(0);
            // Glide is bound to the main activity and loads the icon URL into the view
            // asynchronously.
            Glide.with(getMainActivity())
                    .load(offer.iconImageUrl)
                    .into(proposition1Icon);
            proposition1Icon.setOnClickListener(FirstOfferClickListener.create(this, offer));
            proposition1Icon.setVisibility(View.VISIBLE);
            if (offers.size() > 1) {
                Offer offer2 = offers.get(1);
                Glide.with(getMainActivity())
                        .load(offer2.iconImageUrl)
                        .into(proposition2Icon);
                proposition2Icon.setOnClickListener(SecondOfferClickListener.create(this, offer2));
                proposition2Icon.setVisibility(View.VISIBLE);
                if (offers.size() > 2) {
                    Offer offer3 = offers.get(2);
                    Glide.with(getMainActivity())
                            .load(offer3.iconImageUrl)
                            .into(proposition3Icon);
                    proposition3Icon.setOnClickListener(ThirdOfferClickListener.create(this, offer3));
                    proposition3Icon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            propositionBlock.setVisibility(View.GONE);
        }
    }

    void openOffer(Offer offer) {
        // Hands the offer to the main activity's offerwall controller; the fragment does no
        // loading of its own here.
        getMainActivity().offerwallController.onOfferLoaded(offer);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.getScreenTracker().trackActiveTab();
        // Refreshes on every resume, so coming back from a launched app or the store fetches fresh
        // usage and server data.
        refresh();
    }

    @Override
    public int getTitleRes() {
        return R.string.active_timed_offer_tab;
    }

    @Override
    public void onRefresh() {
        tracker.getRefreshTracker().trackActiveTimedOffers();
        refresh();
    }

    private void refresh() {
        // Cleared so the next rounds emission after this refresh logs its impression again.
        impressionLogged = false;
        // Order matters: the usage fetch must complete first, then the timed-offer rounds are
        // requested, and only after that stream completes is the device profile requested. This
        // observer draws none of the responses; it only stops the spinner in onFinish.
        sessionManager.fetchUsage(true)
                .andThen(apiService.getTimedOfferRounds().<BaseResponse<?>>compose(Schedulers.background()))
                .concatWith(apiService.getDeviceProfile().compose(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<?>>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (scrollListener != null) {
            // Removed before super.onDestroyView so the list keeps no listener added in setUpScreen.
            timedOffersList.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onRoundSelected(TimedOfferRound round) {

    }

    @Override
    public void onRoundPaused(TimedOfferRound round) {
        // Logs a play tap, then opens the app or its store page through launchRound.
        tracker.getTracker().activeAppsPlayButtonTap();
        launchRound(round);
    }

    @Override
    public void onRoundResumed(TimedOfferRound round) {
        // Opens the round dialog; its callback calls startOffer for this same round.
        new TimedOfferRoundDialogBuilder(getMainActivity())
                .setCallback(RoundDialogCallback.create(this, round))
                .build()
                .show();
    }

    final void startOffer(TimedOfferRound round) {
        // Skips the request when the main activity is no longer alive, so no loading indicator or
        // network call starts for a screen that is gone.
        if (BaseActivity.isAlive(getMainActivity())) {
            // showLoading here is paired with hideLoading in onFinish.
            showLoading();
            apiService.startTimedOffer(round.offerId, round.packageId)
                    .compose(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse<Void>>(this) {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The play tap is logged only after the start request completes.
                            tracker.getTracker().activeAppsPlayButtonTap();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        }
    }

    @Override
    public void onRoundPending(TimedOfferRound round) {
        // The loading indicator covers the request and is hidden in onFinish.
        showLoading();
        apiService.markTimedOfferPending(round.offerId)
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Void>>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public boolean onErrorResponse(BaseResponse<Void> response) {
                        // Scans the error list; the first error that reports the active-offer
                        // limit is posted on the EventBus, and returning true marks the response
                        // as handled. If no such error is found, the base observer handles the
                        // response.
                        for (com.ixdavel.android.core.model.Error error : response.errors) {
                            if (error.isActiveTimedOffersLimitReached()) {
                                EventBus.getDefault().post(new ErrorEvent(error));
                                return true;
                            }
                        }
                        return super.onErrorResponse(response);
                    }
                });
    }

    @Override
    public void onRoundContactSupport(TimedOfferRound round) {
        getMainActivity().showSupportDialog();
    }

    @Override
    public void onRoundDeleted(TimedOfferRound round) {
        // A deleted round is launched the same way as a paused one, but without the play-tap
        // tracking.
        launchRound(round);
    }

    final void navigateHome() {
        tracker.getAppTracker().backToAppsActiveTO();
        // Tab index 0 is selected on the main activity.
        getMainActivity().selectTab(0);
    }

    final void openSupport() {
        // Logs the tap, then casts the host activity to MainActivity to show the support dialog; a
        // host of any other type throws ClassCastException.
        tracker.getAppTracker().supportActiveTO();
        ((MainActivity)getActivity()).showSupportDialog();
    }

    /**
     * Records the hint as closed for good and redraws the rows without it.
     */
    @Override
    public void dismissHint() {
        dataManager.getProfileStore().setFlag(Hint.ACTIVE_TIMED_OFFERS_STEP);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getScreenName() {
        return "ActiveTimedOffersFragment";
    }

    public void launchRound(TimedOfferRound round) {
        // Prefers the installed app's launch intent; getLaunchIntentForPackage returns null when
        // the package is not installed or has no launcher activity.
        Intent intent = getMainActivity().getPackageManager().getLaunchIntentForPackage(round.packageId);
        if (intent != null) {
            getMainActivity().startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + round.packageId);
            intent.setData(uri);
            // When no app can open the market link, the user sees a toast and the failure is
            // logged with the URI, formatted in Locale.US.
            if (DeepLinkHandler.canHandleIntent(intent)) {
                getMainActivity().startActivity(intent);
            } else {
                ToastUtils.show(R.string.any_market);
                Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", uri)), "");
            }
        }
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        // Responds to a bus-wide DisposeAllEvent by calling clearMessages.
        clearMessages();
    }

    public MainActivity getMainActivity() {
        // Casts the base activity; hosting this fragment in any activity other than MainActivity
        // throws ClassCastException.
        return (MainActivity) super.getBaseActivity();
    }

    @Override
    public String getTitle() {
        // Reads the string through the application instance rather than the fragment, so it does
        // not need an attached context.
        return IxdavelApp.getInstance().getResources().getString(getTitleRes());
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_bottom_navigation_bar_my_games;
    }
}
