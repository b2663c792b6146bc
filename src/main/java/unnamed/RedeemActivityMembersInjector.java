package unnamed;

import com.ixdavel.android.app.ui.redeem.RedeemActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills every injected field of RedeemActivity and its base classes from eight providers. It holds
 * only providers, so one instance can inject any number of activities.
 */
public final class RedeemActivityMembersInjector implements MembersInjector<RedeemActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MixpanelAPI> analyticsProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<String> firstStringProvider;

  private final Provider<String> secondStringProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public RedeemActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> firstStringProvider,
      Provider<String> secondStringProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    // Asserts run only when assertions are enabled, so otherwise a null provider is not caught
    // here.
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
    assert firstStringProvider != null;
    this.firstStringProvider = firstStringProvider;
    assert secondStringProvider != null;
    this.secondStringProvider = secondStringProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static MembersInjector<RedeemActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> firstStringProvider,
      Provider<String> secondStringProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new RedeemActivityMembersInjector(
        apiServiceProvider,
        analyticsProvider,
        configStoreProvider,
        analyticsManagerProvider,
        adManagerProvider,
        firstStringProvider,
        secondStringProvider,
        settingsStoreProvider);
  }

  @Override
  public void injectMembers(RedeemActivity instance) {
    injectRedeemActivity(instance);
  }

  public void injectRedeemActivity(RedeemActivity instance) {
    // A null instance fails at once with a clear message instead of partway through the field
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set from the base classes down: base activity, then logged-in activity, then
    // credit badge, then RedeemActivity's own fields. Each level calls its own provider
    // separately, so whether the levels share one object depends on the provider's scope.
    BaseActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    LoggedInActivityMembersInjector.injectApi(instance, apiServiceProvider);
    LoggedInActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    // firstStringProvider supplies the API key and secondStringProvider the API secret. Both are
    // Provider<String>, so swapping them still compiles.
    LoggedInActivityMembersInjector.injectApiKey(instance, firstStringProvider);
    LoggedInActivityMembersInjector.injectApiSecret(instance, secondStringProvider);
    LoggedInActivityMembersInjector.injectServices(instance, analyticsManagerProvider);
    LoggedInActivityMembersInjector.injectSettingsStore(instance, settingsStoreProvider);
    CreditBadgeActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    CreditBadgeActivityMembersInjector.injectServices(instance, analyticsManagerProvider);
    instance.adManager = adManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
