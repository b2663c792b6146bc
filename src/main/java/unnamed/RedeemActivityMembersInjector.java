/*
 * Injects every dependency a RedeemActivity needs from eight providers, working up its class
 * layers. The constructor and create() only store the providers. injectMembers hands off to
 * injectRedeemActivity, which calls the BaseActivity, LoggedInActivity and CreditBadgeActivity
 * helper injectors in that order and then sets the activity's own adManager and analyticsManager
 * fields. Several providers feed more than one target: apiServiceProvider goes to two helpers,
 * adManagerProvider to two helpers plus a direct get(), and analyticsManagerProvider to three
 * helpers plus a direct get().
 */
package unnamed;

import com.ixdavel.android.app.ui.redeem.RedeemActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemActivityMembersInjector implements MembersInjector<RedeemActivity> {
  /**
   * Each provider is set once in the constructor and never reassigned, so one injector always
   * fills activities from the same sources.
   */
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Despite its name, this supplies the MixpanelAPI instance passed to the BaseActivity analytics
   * helper. It does not supply the AnalyticsManager.
   */
  private final Provider<MixpanelAPI> analyticsProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<String> rewardedPlacementProvider;

  private final Provider<String> watchAndPlayPlacementProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public RedeemActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    // Java asserts run only when assertions are enabled. Without them a null provider is stored
    // silently and fails only when it is first used during injection.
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
   * The arguments are forwarded positionally to the constructor, so callers must keep the same
   * order. The result is typed as the MembersInjector interface.
   */
  public static MembersInjector<RedeemActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<String> rewardedPlacementProvider,
      Provider<String> watchAndPlayPlacementProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new RedeemActivityMembersInjector(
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
  public void injectMembers(RedeemActivity instance) {
    injectRedeemActivity(instance);
  }

  public void injectRedeemActivity(RedeemActivity instance) {
    // The null is rejected here with an explicit message before any helper touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run from the outermost base class inward, so the subclass-level assignments at
    // the end happen last.
    BaseActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    LoggedInActivityMembersInjector.injectApi(instance, apiServiceProvider);
    LoggedInActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    // rewardedPlacementProvider supplies the API key and watchAndPlayPlacementProvider the API
    // secret. Both are Provider<String>, so swapping them still compiles.
    LoggedInActivityMembersInjector.injectRewardedPlacementId(instance, rewardedPlacementProvider);
    LoggedInActivityMembersInjector.injectWatchAndPlayPlacementId(instance, watchAndPlayPlacementProvider);
    // The LoggedInActivity services field takes the same AnalyticsManager provider that
    // BaseActivity's analytics manager uses.
    LoggedInActivityMembersInjector.injectServices(instance, analyticsManagerProvider);
    LoggedInActivityMembersInjector.injectSettingsStore(instance, settingsStoreProvider);
    CreditBadgeActivityMembersInjector.injectAdManager(instance, adManagerProvider);
    CreditBadgeActivityMembersInjector.injectServices(instance, analyticsManagerProvider);
    // These two fields are filled by calling get() directly, after every helper has run.
    instance.adManager = adManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
