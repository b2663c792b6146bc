/*
 * Fills a MainActivity from twelve providers that the constructor stores after optional assert
 * checks; create is a static wrapper around that constructor. injectMembers calls the static
 * injection helpers of the superclass injectors with these providers, then assigns the activity's
 * own fields. Several providers serve more than one injection point. Their values are only shared
 * where the binding is scoped.
 */
package unnamed;

import com.ixdavel.android.app.ui.MainActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MainActivity. It fills BaseActivity, LoggedInActivity and
 * CreditBadgeActivity members first, then MainActivity's own fields.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Feeds three injection points: BaseActivity's injectApiService, LoggedInActivity's injectApi
   * and MainActivity's dataService field.
   */
  private final Provider<ApiService> offerServiceProvider;
  private final Provider<MixpanelAPI> analyticsProvider;
  private final Provider<ConfigStore> configStoreProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  /**
   * Feeds LoggedInActivity, CreditBadgeActivity and MainActivity's sessionManager field.
   */
  private final Provider<AdManager> adManagerProvider;
  /**
   * This provider and the next have the same type and differ only by argument position, so
   * swapping them at construction would silently swap the two placement IDs.
   */
  private final Provider<String> rewardedPlacementProvider;
  private final Provider<String> watchAndPlayPlacementProvider;
  private final Provider<SettingsStore> settingsStoreProvider;
  /**
   * Typed as MainTabsController, so whichever subclass the graph binds is what ends up in
   * offerwallController.
   */
  private final Provider<MainTabsController> tabsControllerProvider;
  private final Provider<DeviceInfoFields> deviceInfoFieldsProvider;
  private final Provider<AutoClicker> autoClickerProvider;
  private final Provider<AppUsageScheduler> appUsageSchedulerProvider;

  /**
   * These asserts only run when assertions are enabled; otherwise null providers are stored
   * without a check.
   */
  public MainActivityMembersInjector(Provider<ApiService> offerServiceProvider, Provider<MixpanelAPI> analyticsProvider, Provider<ConfigStore> configStoreProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AdManager> adManagerProvider, Provider<String> rewardedPlacementProvider, Provider<String> watchAndPlayPlacementProvider, Provider<SettingsStore> settingsStoreProvider, Provider<MainTabsController> tabsControllerProvider, Provider<DeviceInfoFields> deviceInfoFieldsProvider, Provider<AutoClicker> autoClickerProvider, Provider<AppUsageScheduler> appUsageSchedulerProvider) {  
    assert offerServiceProvider != null;  
    this.offerServiceProvider = offerServiceProvider;  
    assert analyticsProvider != null;  
    this.analyticsProvider = analyticsProvider;  
    assert configStoreProvider != null;  
    this.configStoreProvider = configStoreProvider;  
    assert analyticsManagerProvider != null;  
    this.analyticsManagerProvider = analyticsManagerProvider;  
    assert adManagerProvider != null;  
    this.adManagerProvider = adManagerProvider;  
    assert rewardedPlacementProvider != null;  
    this.rewardedPlacementProvider = rewardedPlacementProvider;  
    assert watchAndPlayPlacementProvider != null;  
    this.watchAndPlayPlacementProvider = watchAndPlayPlacementProvider;  
    assert settingsStoreProvider != null;  
    this.settingsStoreProvider = settingsStoreProvider;  
    assert tabsControllerProvider != null;  
    this.tabsControllerProvider = tabsControllerProvider;  
    assert deviceInfoFieldsProvider != null;  
    this.deviceInfoFieldsProvider = deviceInfoFieldsProvider;  
    assert autoClickerProvider != null;  
    this.autoClickerProvider = autoClickerProvider;  
    assert appUsageSchedulerProvider != null;  
    this.appUsageSchedulerProvider = appUsageSchedulerProvider;
  }

  /**
   * Adds no checks beyond those in the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<ApiService> offerServiceProvider, Provider<MixpanelAPI> analyticsProvider, Provider<ConfigStore> configStoreProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AdManager> adManagerProvider, Provider<String> rewardedPlacementProvider, Provider<String> watchAndPlayPlacementProvider, Provider<SettingsStore> settingsStoreProvider, Provider<MainTabsController> tabsControllerProvider, Provider<DeviceInfoFields> deviceInfoFieldsProvider, Provider<AutoClicker> autoClickerProvider, Provider<AppUsageScheduler> appUsageSchedulerProvider) {  
    return new MainActivityMembersInjector(offerServiceProvider, analyticsProvider, configStoreProvider, analyticsManagerProvider, adManagerProvider, rewardedPlacementProvider, watchAndPlayPlacementProvider, settingsStoreProvider, tabsControllerProvider, deviceInfoFieldsProvider, autoClickerProvider, appUsageSchedulerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // An explicit check, unlike the constructor's asserts, so a null instance fails even with
    // assertions disabled.
    if (instance == null) {    throw new NullPointerException("Cannot inject members into a null reference");  }  
    // Keep this order: BaseActivity injectors, then LoggedInActivity, then CreditBadgeActivity,
    // then direct fields.
    BaseActivityMembersInjector.injectApiService(instance, offerServiceProvider);  
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);  
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);  
    BaseActivityMembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);  
    // offerServiceProvider and analyticsManagerProvider each feed several injection points. Each
    // get call can yield a separate instance unless the binding is scoped.
    LoggedInActivityMembersInjector.injectApi(instance, offerServiceProvider);  
    LoggedInActivityMembersInjector.injectAdManager(instance, adManagerProvider);  
    LoggedInActivityMembersInjector.injectRewardedPlacementId(instance, rewardedPlacementProvider);  
    LoggedInActivityMembersInjector.injectWatchAndPlayPlacementId(instance, watchAndPlayPlacementProvider);  
    LoggedInActivityMembersInjector.injectServices(instance, analyticsManagerProvider);  
    LoggedInActivityMembersInjector.injectSettingsStore(instance, settingsStoreProvider);  
    CreditBadgeActivityMembersInjector.injectAdManager(instance, adManagerProvider);  
    CreditBadgeActivityMembersInjector.injectServices(instance, analyticsManagerProvider);  
    // Each direct assignment calls get once for this instance.
    instance.dataService = offerServiceProvider.get();  
    // The AdManager value is stored in a field named sessionManager.
    instance.sessionManager = adManagerProvider.get();  
    instance.analyticsManager = analyticsManagerProvider.get();  
    // offerwallController receives the MainTabsController.
    instance.offerwallController = tabsControllerProvider.get();  
    // featureFlags is filled from the DeviceInfoFields provider; this line is the only place the
    // two are paired.
    instance.featureFlags = deviceInfoFieldsProvider.get();  
    instance.analytics = analyticsProvider.get();  
    instance.autoClicker = autoClickerProvider.get();  
    // If any get call above throws, the fields assigned before it stay set, so a failed injection
    // can leave the activity partly filled.
    instance.appUsageScheduler = appUsageSchedulerProvider.get();
  }
}
