/*
 * Dagger members injector for SharingV2Activity that fills the fields declared along the
 * activity's class chain. The constructor or create stores eight providers. injectFields applies
 * them level by level: first through BaseActivityMembersInjector, then
 * LoggedInActivityMembersInjector, then CreditBadgeActivityMembersInjector, and last the
 * activity's own adManager and analyticsManager fields. Several providers are used more than once:
 * apiServiceProvider twice, adManagerProvider three times, and walletProvider four times.
 */
package unnamed;

import com.ixdavel.android.app.ui.share.SharingV2Activity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingV2ActivityInjector implements MembersInjector<SharingV2Activity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MixpanelAPI> analyticsProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<AnalyticsManager> walletProvider;

  private final Provider<AdManager> adManagerProvider;

  /**
   * Two providers share the type Provider<String>, so only their position tells them apart.
   * Swapping these two arguments in create or the constructor would still compile but would
   * exchange the values passed to injectRewardedPlacementId and injectWatchAndPlayPlacementId.
   */
  private final Provider<String> rewardedPlacementProvider;

  private final Provider<String> watchAndPlayPlacementProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public SharingV2ActivityInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> walletProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    // Each assert checks only when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert walletProvider != null;
    this.walletProvider = walletProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert rewardedPlacementProvider != null;
    this.rewardedPlacementProvider = rewardedPlacementProvider;
    assert watchAndPlayPlacementProvider != null;
    this.watchAndPlayPlacementProvider = watchAndPlayPlacementProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public void injectMembers(SharingV2Activity instance) {
    injectFields(instance);
  }

  public static MembersInjector<SharingV2Activity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> walletProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    // Argument order must match the constructor exactly, above all for the two String providers.
    return new SharingV2ActivityInjector(
        apiServiceProvider,
        analyticsProvider,
        configStoreProvider,
        walletProvider,
        adManagerProvider,
        rewardedPlacementProvider,
        watchAndPlayPlacementProvider,
        settingsStoreProvider);
  }

  public void injectFields(SharingV2Activity instance) {
    // A null target throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // apiServiceProvider feeds both injectApiService here and
    // LoggedInActivityMembersInjector.injectApi below.
    BaseActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, walletProvider);
    LoggedInActivityMembersInjector.injectApi(instance, apiServiceProvider);
    LoggedInActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    // rewardedPlacementProvider becomes the API key and watchAndPlayPlacementProvider the API
    // secret.
    LoggedInActivityMembersInjector.injectRewardedPlacementId(instance, rewardedPlacementProvider);
    LoggedInActivityMembersInjector.injectWatchAndPlayPlacementId(instance, watchAndPlayPlacementProvider);
    LoggedInActivityMembersInjector.injectServices(instance, walletProvider);
    LoggedInActivityMembersInjector.injectSettingsStore(instance, settingsStoreProvider);
    CreditBadgeActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    CreditBadgeActivityMembersInjector.injectServices(instance, walletProvider);
    // These fields take their own get() from providers already used above; whether each call
    // yields the same instance depends on how each provider is scoped.
    instance.adManager = adManagerProvider.get();
    instance.analyticsManager = walletProvider.get();
  }
}
