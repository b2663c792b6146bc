/*
 * Dagger members injector for LoggedInActivity. It holds eight providers, and injectMembers fills
 * the four BaseActivity fields through BaseActivityMembersInjector's static helpers before the six
 * LoggedInActivity fields. Each static inject method sets one LoggedInActivity field. Subclass
 * injectors, such as the one for CreditBadgeActivity, use them to assemble the same fields without
 * holding an instance of this class.
 */
package unnamed;

import com.ixdavel.android.app.ui.activities.LoggedInActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedInActivityMembersInjector implements MembersInjector<LoggedInActivity> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<MixpanelAPI> analyticsProvider;
  private final Provider<ConfigStore> configStoreProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<String> rewardedPlacementProvider;
  private final Provider<String> watchAndPlayPlacementProvider;
  private final Provider<SettingsStore> settingsStoreProvider;

  public LoggedInActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    // Assertions run only when enabled, so in a normal runtime a null provider is stored and fails
    // at the first get() during injection.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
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
  }

  /**
   * Factory returning the injector as its interface; arguments pass straight to the constructor in
   * the same order.
   */
  public static MembersInjector<LoggedInActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new LoggedInActivityMembersInjector(
        apiServiceProvider,
        analyticsProvider,
        configStoreProvider,
        analyticsManagerProvider,
        adManagerProvider,
        rewardedPlacementProvider,
        watchAndPlayPlacementProvider,
        settingsStoreProvider);
  }

  @Override
  public void injectMembers(LoggedInActivity instance) {
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    // Base-class fields go first, so the LoggedInActivity fields are set on top of a fully
    // injected BaseActivity part. The two groups set different fields, but the same providers
    // serve both.
    BaseActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // api and apiService come from the same provider, as do services and analyticsManager. Whether
    // each pair holds one object depends on the binding's scope, since each get() asks again.
    instance.api = apiServiceProvider.get();
    instance.adManager = adManagerProvider.get();
    // Both placement ids are plain Strings, so only the provider that fills each one tells them
    // apart; swapping the two constructor arguments would swap the ids without any error.
    instance.rewardedPlacementId = rewardedPlacementProvider.get();
    instance.watchAndPlayPlacementId = watchAndPlayPlacementProvider.get();
    instance.services = analyticsManagerProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
  }

  /**
   * Called by subclass injectors after the BaseActivity helpers, in the same order injectMembers
   * uses.
   */
  public static void injectApi(LoggedInActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.api = apiServiceProvider.get();
  }

  public static void injectAdManager(LoggedInActivity instance, Provider<AdManager> adManagerProvider) {
    instance.adManager = adManagerProvider.get();
  }

  public static void injectRewardedPlacementId(LoggedInActivity instance, Provider<String> rewardedPlacementProvider) {
    instance.rewardedPlacementId = rewardedPlacementProvider.get();
  }

  public static void injectWatchAndPlayPlacementId(LoggedInActivity instance, Provider<String> watchAndPlayPlacementProvider
      ) {
    instance.watchAndPlayPlacementId = watchAndPlayPlacementProvider.get();
  }

  public static void injectServices(
      LoggedInActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.services = analyticsManagerProvider.get();
  }

  public static void injectSettingsStore(LoggedInActivity instance, Provider<SettingsStore> settingsStoreProvider
      ) {
    instance.settingsStore = settingsStoreProvider.get();
  }
}
