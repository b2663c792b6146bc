package com.ixdavel.android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aerserv.sdk.AerServSdk;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.deeplinkdispatch.DeepLink;
import com.appsee.Appsee;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;
import com.ixdavel.android.app.ui.history.HistoryActivity;
import com.ixdavel.android.app.ui.legal.LegalInfoUpdatedActivity;
import com.ixdavel.android.app.ui.legal.changes.LegalDataChangesActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.app.ui.notifications.NotificationSettingsActivity;
import com.ixdavel.android.app.ui.redeem.GiftDetailsActivity;
import com.ixdavel.android.app.ui.redeem.GiftsActivity;
import com.ixdavel.android.app.ui.redeem.RedeemActivity;
import com.ixdavel.android.app.ui.web.WebActivity;
import com.ixdavel.android.app.ui.widgets.EmailVerificationBlock;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.bus.UserConsentRequired;
import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.GiftDenomination;
import com.ixdavel.android.core.model.GiftVendor;
import com.ixdavel.android.core.model.RedeemedGift;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.AppUsageScheduler;
import unnamed.AutoClicker;
import unnamed.BaseFragment;
import unnamed.DeviceInfoFields;
import unnamed.EmailVerificationListener;
import unnamed.MainActivityCallback;
import unnamed.MainActivityClickListener;
import unnamed.MainActivityResponseBinder;
import unnamed.MainActivityResponseConsumer;
import unnamed.MainActivityResponseHandler;
import unnamed.MainActivityResponseMapper;
import unnamed.MainActivityResponseTransformer;
import unnamed.MainActivityRunnable;
import unnamed.MainActivityProfileCallable;
import unnamed.MainDebugDialog;
import unnamed.MainTabsController;
import unnamed.NavigationDrawerFragment;
import unnamed.OfferListType;
import unnamed.ProfileBundle;
import unnamed.R;
import unnamed.RateUsDialogBuilder;
import unnamed.ResponseBoundFunction;
import unnamed.RewardDialogBuilder;
import unnamed.RewardInfoDialogBuilder;
import unnamed.Schedulers;
import unnamed.SupportRequestManager;
import unnamed.TermsAndPrivacyDialog;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

/**
 * Routes opened by deep link. share, redeemed_gifts, sharing_stats, support, history,
 * redeemed_gift/{id}, earn/{id} and web_offers/{id} are handled in handleDeepLinkUri. The rest go
 * to the offerwall controller.
 */
@DeepLink({
        "empty://main/earn",
        "empty://main/earn/{offer_id}",
        "empty://main/redeem",
        "empty://main/redeem/vendor/{vendor_id}/denomination/{denomination_id}",
        "empty://main/share",
        "empty://main/redeemed_gifts",
        "empty://main/redeemed_gift/{redeemed_gift_id}",
        "empty://main/sharing_stats",
        "empty://main/support",
        "empty://main/history",
        "empty://main/web_offers",
        "empty://main/web_offers/{offer_id}",
        "empty://main/timed_offers",
        "empty://main/active_timed_offers"
})
public class MainActivity extends CreditBadgeActivity implements NavigationDrawerFragment.Callbacks {

    // Zero makes the first back press always show the toast instead of exiting.
    long lastBackPressTime = 0L;

    Toolbar toolbar;
    ViewPager viewPager;
    AppBarLayout appBarLayout;
    EmailVerificationBlock emailVerificationBlock;
    ViewGroup videoTagBlock;
    ViewGroup inviteFriendsBlock;
    TextView inviteFriendsText;

    NavigationDrawerFragment navigationDrawer;

    AHBottomNavigation bottomNavigation;

    @Inject public ApiService          dataService;
    @Inject public AdManager          sessionManager;
    @Inject public AnalyticsManager              analyticsManager;
    @Inject public MainTabsController            offerwallController;
    @Inject public DeviceInfoFields featureFlags;
    @Inject public MixpanelAPI                analytics;
    @Inject public AutoClicker                      autoClicker;
    @Inject public AppUsageScheduler                 appUsageScheduler;

    Disposable bannerSubscription;

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), MainActivity.class);
    }

    public static void onInviteFriendsClick(MainActivity activity, View view) {
        activity.shareApp();
    }

    public static void setInviteBlockVisibility(MainActivity activity, int visibility) {
        activity.inviteFriendsBlock.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void onLogoutConfirmed(MainActivity activity) {
        activity.logout(false);
    }

    // The consent dialog is built once and reused. The isShowing check keeps repeated consent
    // events from stacking copies of it.
    public static void showConsentDialog(MainActivity activity) {
        if (activity.consentDialog == null) {
            activity.consentDialog = new TermsAndPrivacyDialog(
                    activity, () -> {
                activity.acceptConsent();

                return Unit.INSTANCE;
            }
            ).build();
        }

        if (!activity.consentDialog.isShowing()) {
            activity.consentDialog.show();
        }
    }

    // The banner load starts with the account, then the profile, settings, offers and banners.
    public static Object createBannerRefresh(MainActivity activity) {
        return activity.dataService.getDeviceProfile();
    }

    // Refreshes the account, then passes the given response on unchanged.
    public static Object refreshAccountKeeping(MainActivity activity, BaseResponse response) {
        return activity.dataService.getDeviceProfile()
                .compose(Schedulers.io())
                .map(ResponseBoundFunction.create(response));
    }

    public static Object requestUserProfile(MainActivity activity, BaseResponse response) {
        return activity.dataService.fetchUserProfile().compose(Schedulers.io());
    }

    public static Object requestSettings(MainActivity activity, BaseResponse response) {
        return activity.dataService.fetchSettings().compose(Schedulers.io());
    }

    public static Object requestOffers(MainActivity activity, BaseResponse response) {
        return activity.dataService.fetchOffers().compose(Schedulers.io());
    }

    public static Object requestBanners(MainActivity activity, BaseResponse response) {
        return activity.dataService.fetchBanners().compose(Schedulers.io());
    }

    public static Object combineResponses(BaseResponse fixed, BaseResponse incoming) {
        return fixed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_main);

        // Injection must come before initAppsee and the session checks below, which read injected
        // fields.
        IxdavelApp.getInstance().getComponent().inject(this);

        setSupportActionBar(toolbar);
        setTitle("");
        initAppsee();

        // Only a logged-in user who needs no fresh login gets the main screen. Otherwise the
        // activity starts the login or landing screen and finishes without setting up tabs or the
        // drawer.
        if (sessionManager.getUserPrefs().isLoggedIn()) {
            if (sessionManager.getUserPrefs().isBasicDataRequired()) {
                startActivity(LoginActivity.createIntent());
                finish();
            } else {
                setupMainScreen();
            }
        } else {
            startActivity(LandingActivity.createIntent());
            finish();
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.holder_vp);
        appBarLayout = findViewById(R.id.app_bar);
        emailVerificationBlock = findViewById(R.id.block_email_verification);
        videoTagBlock = findViewById(R.id.video_tag_block);
        inviteFriendsBlock = findViewById(R.id.invite_friends_block);
        inviteFriendsText = findViewById(R.id.invite_friends_tv);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        if (inviteFriendsBlock != null) {
            inviteFriendsBlock.setOnClickListener(MainActivityClickListener.create(this));
        }
    }

    // Recording starts only when the feature flag is on.
    public void initAppsee() {
        if (featureFlags.isDebuggable()) {
            Appsee.start(getResources().getString(R.string.appsee_api_key));
            Appsee.setDebugToLogcat(false);
        }
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    // This also runs for an activity that finished in onCreate before setupMainScreen.
    @Override
    public void onDestroy() {
        analytics.flush();

        if (offerwallController != null) {
            offerwallController.release();
        }

        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    private void setupMainScreen() {
        // An existing drawer fragment is reused after recreation. A new one is added only when
        // none is attached.
        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer_holder);

        if (navigationDrawer == null) {
            navigationDrawer = NavigationDrawerFragment.newInstance();
            navigationDrawer.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_drawer_holder, navigationDrawer)
                    .commit();
        }

        getSupportActionBar().setTitle(R.string.main_activity_title);

        bottomNavigation
                .setDefaultBackgroundColor(ThemeUtils.resolveThemeAttribute(R.attr.clBottomBar));
        bottomNavigation.setAccentColor(Color.parseColor("#FFFFFF"));
        bottomNavigation.setInactiveColor(Color.parseColor("#B3FFFFFF"));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNavigation.setBehaviorTranslationEnabled(true);

        // The controller must be set up before processIntent, since deep links are passed to it.
        offerwallController.setup(this, viewPager, bottomNavigation);

        IxdavelApp.getInstance().onMainScreenReady();

        processIntent();

        AerServSdk.init(this, getString(R.string.aerserv_app_id));

        appUsageScheduler.scheduleJobs();

        if (sessionManager.getProfileStore().shouldShowRateUs()) {
            analyticsManager.getTracker().rateUsDialogueImpression();

            new RateUsDialogBuilder(this)
                    .build()
                    .show();
        }
    }

    // Both requests report failures with networkError forced to false.
    private void fetchStartupData() {
        dataService.sendStartupPing()
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Void>>(this) {

                    @Override
                    public void onFailure(Throwable error, boolean networkError) {
                        super.onFailure(error, false);
                    }
                });

        dataService.sendStartupStats()
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Void>>(this){

                    @Override
                    public void onFailure(Throwable error, boolean networkError) {
                        super.onFailure(error, false);
                    }

                });
    }

    // SETTERS

    public void selectTab(int position) {
        bottomNavigation.setCurrentItem(position, true);
    }

    // The user's account is shown in the drawer.
    public void openAccount() {
        if (navigationDrawer != null) {
            navigationDrawer.openDrawer();
        }
    }

    // All banners lead to the offers they advertise: the first tab.
    public void openAllBanners() {
        selectTab(0);
    }

    // HELPERS

    @Override
    public void processIntent() {
        super.processIntent();

        Intent intent = getIntent();

        // When the flag is set, the extras hold at least that flag, so getExtras is non-null here.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            Bundle extras = intent.getExtras();

            String uri = extras.getString("deep_link_uri", "");

            if (!handleDeepLinkUri(uri, extras)) {
                offerwallController.handleDeepLink(this, uri, extras);
            }
        }
    }

    private boolean handleDeepLinkUri(String uri, Bundle extras) {
        if (!TextUtils.isEmpty(uri)) {
            Uri parsedUri = Uri.parse(uri);
            if ("share".equals(parsedUri.getLastPathSegment())) {
                shareApp();

                return true;
            } else if ("redeemed_gifts".equals(parsedUri.getLastPathSegment())) {
                openRedeemedGifts();

                return true;
            } else if ("sharing_stats".equals(parsedUri.getLastPathSegment())) {
                onSharingStatsRequested();

                return true;
            } else if ("support".equals(parsedUri.getLastPathSegment())) {
                showSupportDialog();

                return true;
            } else if ("history".equals(parsedUri.getLastPathSegment())) {
                onHistoryRequested();

                return true;
            } else if (parsedUri.getPathSegments().size() >= 2) {
                String tab = parsedUri.getPathSegments().get(0);
                if ("redeemed_gift".equals(tab)) {
                    openGifts(extras.getString("redeemed_gift_id"));

                    return true;
                } else if ("earn".equals(tab)) {
                    offerwallController.loadOffer(
                            extras.getString("offer_id"), OfferListType.APPS);

                    return true;
                } else if ("web_offers".equals(tab)) {
                    offerwallController.loadOffer(
                            extras.getString("offer_id"), OfferListType.OFFERS);

                    return true;
                }
            }
        }

        return false;
    }

    private void fetchDeviceProfile() {
        sessionManager.getProfileStore().getDeviceProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<DeviceProfile>(this) {
                    @Override
                    public void onSuccess(DeviceProfile deviceProfile) throws Throwable {
                        super.onSuccess(deviceProfile);

                        // A null profile leaves the drawer, tabs and invite block as they were.
                        if (deviceProfile != null) {
                            applyDeviceProfile(deviceProfile);
                        }
                    }
                });
    }

    private void applyDeviceProfile(DeviceProfile deviceProfile) {
        // Changed legal terms are shown for accepting first.
        if (!deviceProfile.legalUpdatesAccepted()) {
            startActivity(LegalInfoUpdatedActivity.createIntent());
        }

        if (navigationDrawer != null) {
            navigationDrawer.setDeviceProfile(deviceProfile);
        }

        // The tabs are updated only once the controller has been initialized by setup.
        if (offerwallController != null && offerwallController.isInitialized()) {
            offerwallController.updateTabs(deviceProfile.timedOffersEnabled());
        }

        if (autoClicker != null) {
            autoClicker.setEnabled(deviceProfile.autoClickerEnabled());
        }

        // The invite block becomes visible with a profile. From then on the email verification
        // block's visibility decides it.
        if (inviteFriendsBlock != null) {
            inviteFriendsBlock.setVisibility(View.VISIBLE);

            // the invite block is shown only while the email verification block is hidden
            emailVerificationBlock.setChangeVisibilityListener(EmailVerificationListener.create(this));

            if (inviteFriendsText != null) {
                inviteFriendsText.setText(Html.fromHtml(deviceProfile.socialShareTexts.offerwallMessage));
            }
        }
    }

    // MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The device profile is fetched each time the options menu is created, and only for a
        // logged-in user.
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_debug).setVisible(featureFlags.isDebugMenuEnabled());

        if (sessionManager.getUserPrefs().isLoggedIn()) {
            fetchDeviceProfile();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_debug) {
            new MainDebugDialog(this).build().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ACTIVITY

    @Override
    public void onBackPressed() {
        if (navigationDrawer != null && navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime < 500L) {
                super.onBackPressed();
            } else {
                ToastUtils.show(R.string.press_again_to_exit);
                lastBackPressTime = currentTime;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only on the first creation.
        fetchStartupData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // NAVIGATION

    @Override
    public void onShareRequested() {
        shareApp();
    }

    @Override
    public void onRedeemRequested() {
        openRedeem();
    }

    @Override
    public void onRedeemedGiftsRequested() {
        openRedeemedGifts();
    }

    private void openRedeemedGifts() {
        // A null id opens the gift list without a specific gift selected.
        openGifts(null);
    }

    private void openRedeem() {
        // Each screen opened for a result uses its own request code: 1004 redeem, 1007 gifts, 1008
        // history.
        startActivityForResult(RedeemActivity.createIntent(), 1004);
    }

    public void openGifts(String giftId) {
        startActivityForResult(GiftsActivity.createIntent(giftId), 1007);
    }

    @Override
    public void onHistoryRequested() {
        startActivityForResult(HistoryActivity.createIntent(), 1008);
    }

    @Override
    public void onSharingStatsRequested() {
        showSharingStats();
    }

    @Override
    public void onNotificationSettingsRequested() {
        openNotificationSettings();
    }

    private void openNotificationSettings() {
        startActivity(NotificationSettingsActivity.createIntent());
    }

    // DIALOGS

    @Override
    public void showRewardDialog() {
        // The dialog's callback logs out through logout(false).
        new RewardInfoDialogBuilder(this, MainActivityCallback.create(this)).build().show();
    }

    @Override
    public void showSupportDialog() {
        SupportRequestManager.createMainSupportBuilder().show(this);
    }

    @Override
    public void openSystemStatus() {
        // System status, terms, privacy policy and privacy shield all share request code 1003.
        startActivityForResult(WebActivity.createIntent(getResources().getString(R.string.system_status_url), true),
                1003);
    }

    @Override
    public void openTerms() {
        startActivityForResult(WebActivity.createIntent(getResources().getString(R.string.terms_url), true),
                1003);
    }

    @Override
    public void openPrivacyPolicy() {
        startActivityForResult(WebActivity.createIntent(getResources().getString(R.string.privacy_url), true),
                1003);
    }

    @Override
    public void openPrivacyShield() {
        startActivityForResult(WebActivity.createIntent(getResources().getString(R.string.privacy_shield_url), true),
                1003);
    }

    @Override
    public void openLegalDataChanges() {
        startActivity(LegalDataChangesActivity.Launcher.createIntent());
    }

    // GENERAL

    @Override
    @Subscribe
    public void onErrorEvent(ErrorEvent event) {
        super.onErrorEvent(event);
    }

    @Override
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        super.onLogoutEvent(event);
    }

    // Subscriptions are disposed when the bus posts this event, independent of the lifecycle.
    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        disposeAll();
    }

    // USER

    @Subscribe
    public void onUserConsentRequiredEvent(UserConsentRequired event) {
        runOnUiThread(MainActivityRunnable.create(this));
    }

    // REDEEM

    MaterialDialog consentDialog  = null;
    MaterialDialog giftDialog = null;

    private void acceptConsent() {
        showProgress();

        dataService.acceptUserConsent()
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Void>>(this) {

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // The consent dialog is closed only when the request completes. Progress
                        // is hidden in onFinish.
                        if (consentDialog != null) {
                            consentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        hideProgress();
                    }
                });
    }

    public void openDenomination(final String vendorId, final String denominationId) {
        // take(1) limits the profile side to one value, so zip emits a single pair with the vendor
        // list.
        Observable.zip(
                sessionManager.getProfileStore().getDeviceProfile().take(1L),
                sessionManager.getGiftStore().getVendors(),
                (profile, vendors) -> new ProfileBundle<>(profile, vendors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver(MainActivity.this) {
                    @Override
                    public void onNext(Object profileBundle) {
                        onVendorsLoaded((ProfileBundle<DeviceProfile, List<GiftVendor>>) profileBundle);
                    }

                    public void onVendorsLoaded(ProfileBundle<DeviceProfile, List<GiftVendor>> profileBundle) {
                        super.onNext(profileBundle);

                        GiftVendor vendor = null;
                        // If the vendor or denomination id is not found, nothing is shown.
                        for (GiftVendor v : profileBundle.second) {
                            if (vendorId.equals(v.id)) {
                                vendor = v;
                                break;
                            }
                        }

                        if (vendor != null) {
                            GiftDenomination denomination = null;
                            // No break here: if several denominations share the id, the last one
                            // is used.
                            for (GiftDenomination d : vendor.denominations) {
                                if (denominationId.equals(d.id)) {
                                    denomination = d;
                                }
                            }

                            if (denomination != null) {
                                // Any earlier gift dialog is dismissed, so only one is open at a
                                // time.
                                if (giftDialog != null) {
                                    giftDialog.dismiss();
                                }

                                giftDialog =
                                        new RewardDialogBuilder(MainActivity.this, vendor, denomination, profileBundle.first,
                                                redeemedGift -> openGiftDetails(redeemedGift)).build();

                                giftDialog.show();
                            }
                        }
                    }

                    private void openGiftDetails(final RedeemedGift gift) {
                        startActivity(GiftDetailsActivity.createIntent(gift.id, true));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the login started by a redeem returns OK with a pending denomination, it is redeemed and then
        // the account is refreshed. The gift details then open under request 1010.
        if (requestCode == 1011
                && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(sessionManager.getProfileStore().getPendingDenominationId())) {
            showProgress();

            dataService.redeemGift(sessionManager.getProfileStore().getPendingDenominationId())
                    // refresh the account, then pass the gift response on unchanged
                    .flatMap(MainActivityResponseBinder.create(this))
                    .compose(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleRedeemedGift((BaseResponse<RedeemedGift>) o);
                        }

                        public void handleRedeemedGift(BaseResponse<RedeemedGift> giftResponse) {
                            startActivityForResult(GiftDetailsActivity.createIntent(giftResponse.data.id, true),
                                    1010);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            hideProgress();

                            // The pending id is cleared once the request finishes, so a later 1011
                            // result will not redeem the same gift again.
                            sessionManager.getProfileStore().setPendingDenominationId("");
                        }
                    });
        }

        // Only this case skips super.onActivityResult. Every other result, including 1011, reaches
        // it.
        if (requestCode == 1010 && sessionManager.getProfileStore().shouldShowRateUsAfterGift()) {
            // The rate-us prompt waits two seconds. It is skipped if the activity is no longer
            // active by then.
            Observable.timer(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Long>(this) {

                        @Override
                        public void onComplete() {
                            super.onComplete();

                            if (BaseActivity.isAlive(MainActivity.this)) {
                                new RateUsDialogBuilder(MainActivity.this)
                                        .build()
                                        .show();

                                // This is recorded only when the dialog was actually shown.
                                MainActivity.this.sessionManager.getProfileStore().onRateUsAfterGiftShown();
                            }
                        }
                    });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // BANNERS

    public void refreshConfig() {
        // The result is not observed on the main thread and nothing is done with it.
        dataService.fetchConfig()
                .compose(Schedulers.io())
                .subscribe(new ApiObserver(this));
    }

    // Only one banner load runs at a time. A call made while one is in flight returns at once, and
    // its listener is never called.
    public void loadBanners(BaseFragment fragment, final LoadBannersListener listener) {
        if (bannerSubscription != null && !bannerSubscription.isDisposed()) {
            return;
        }

        // Account, profile, settings, offers and banners are fetched one after another. Each
        // step's result is dropped except the last, and a failure at any step stops the chain.
        Observable.defer(MainActivityProfileCallable.create(this))
                .flatMap(MainActivityResponseConsumer.create(this))
                .flatMap(MainActivityResponseHandler.create(this))
                .flatMap(MainActivityResponseMapper.create(this))
                .flatMap(MainActivityResponseTransformer.create(this))
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Banners>>(fragment) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        // The handle is kept so the guard above can see an unfinished load. It is
                        // cleared in onFinish.
                        bannerSubscription = d;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        listener.onFinished();

                        bannerSubscription = null;
                    }

                    @Override
                    public boolean onErrorResponse(BaseResponse<Void> response) {
                        boolean maintenance = false;

                        // Any single maintenance error selects onMaintenance. An empty error list
                        // leads to onFailed.
                        for (com.ixdavel.android.core.model.Error error : response.errors) {
                            if (error.isMaintenance()) {
                                maintenance = true;

                                break;
                            }
                        }

                        if (maintenance) {
                            listener.onMaintenance();
                        } else {
                            listener.onFailed();
                        }

                        return true;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        bottomNavigation.restoreBottomNavigation(false);
    }

    @Override
    public String getScreenName() {
        return "MainActivity";
    }

    // Exactly one of onFinished or the failure callbacks reflects how a banner load ended.
    // onFinished also clears the in-flight guard.
    public interface LoadBannersListener {
        void onFinished();
        void onFailed();
        void onMaintenance();
    }
}
