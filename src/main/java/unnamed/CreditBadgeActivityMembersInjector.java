/*
 * Injects a CreditBadgeActivity from eight providers and fills three layers of fields: the
 * BaseActivity fields, the LoggedInActivity fields and two of its own. Inherited fields are set
 * through the static helpers of the two parent injectors, then badgeAdManager and badgeServices
 * are set directly. Its own static helpers set just those two fields for any further subclass
 * injector.
 */
package unnamed;

import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditBadgeActivityMembersInjector implements MembersInjector<CreditBadgeActivity> {
  private Provider<ApiService> apiServiceProvider;
  private Provider<MixpanelAPI> analyticsProvider;
  private Provider<ConfigStore> configStoreProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<AdManager> adManagerProvider;
  private Provider<String> rewardedPlacementProvider;
  private Provider<String> watchAndPlayPlacementProvider;
  private Provider<SettingsStore> settingsStoreProvider;

  public CreditBadgeActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.configStoreProvider = configStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.rewardedPlacementProvider = rewardedPlacementProvider;
    this.watchAndPlayPlacementProvider = watchAndPlayPlacementProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public void injectMembers(CreditBadgeActivity instance) {
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    // Order is parent first: base fields, then LoggedInActivity fields, then the badge fields.
    // apiServiceProvider feeds both apiService and api, and analyticsManagerProvider feeds
    // analyticsManager, services and badgeServices.
    BaseActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    LoggedInActivityMembersInjector.injectApi(instance, apiServiceProvider);
    LoggedInActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    LoggedInActivityMembersInjector.injectRewardedPlacementId(instance, rewardedPlacementProvider);
    LoggedInActivityMembersInjector.injectWatchAndPlayPlacementId(instance, watchAndPlayPlacementProvider);
    LoggedInActivityMembersInjector.injectServices(instance, analyticsManagerProvider);
    LoggedInActivityMembersInjector.injectSettingsStore(instance, settingsStoreProvider);
    // Each field gets its own get() call, so whether adManager and badgeAdManager hold one object
    // or two depends on how the component scopes AdManager; an unscoped binding gives two.
    instance.badgeAdManager = adManagerProvider.get();
    instance.badgeServices = analyticsManagerProvider.get();
  }

  public static void injectAdManager(CreditBadgeActivity instance, Provider<AdManager> adManagerProvider) {
    instance.badgeAdManager = adManagerProvider.get();
  }

  /**
   * Writes badgeServices, not the services field that the LoggedInActivity helper of the same name
   * sets.
   */
  public static void injectServices(
      CreditBadgeActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.badgeServices = analyticsManagerProvider.get();
  }
}
