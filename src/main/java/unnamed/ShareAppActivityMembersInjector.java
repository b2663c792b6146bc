/*
 * Dagger members injector that fills a ShareAppActivity from eight providers. injectMembers
 * rejects null. It then hands providers to the static injectors of BaseActivityMembersInjector,
 * LoggedInActivityMembersInjector and CreditBadgeActivityMembersInjector, in that order. Last, it
 * sets the activity's own profileService and analyticsManager fields. Several providers are used
 * more than once: apiService in two places, profileService in three and analytics in four.
 * Providers are only stored at construction, and every get() in this file happens inside
 * injectMembers.
 */
package unnamed;

import com.ixdavel.android.app.ui.share.ShareAppActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareAppActivityMembersInjector implements MembersInjector<ShareAppActivity> {
  private final Provider<ApiService> apiService;
  private final Provider<AdManager> profileService;
  private final Provider<AnalyticsManager> analytics;
  private final Provider<MixpanelAPI> mixpanel;
  private final Provider<ConfigStore> configStore;
  private final Provider<String> watchAndPlayPlacement;
  private final Provider<String> rewardedPlacement;
  private final Provider<SettingsStore> settings;

  /**
   * The parameters come in a different order from the field declarations. Two of them are
   * Provider<String>, so passing rewardedPlacementProvider and watchAndPlayPlacementProvider in
   * swapped order still compiles and puts each id into the other's slot.
   */
  public ShareAppActivityMembersInjector(Provider<ApiService> apiServiceProvider, Provider<MixpanelAPI> mixpanelProvider, Provider<ConfigStore> configStoreProvider, Provider<AnalyticsManager> analyticsProvider, Provider<AdManager> profileServiceProvider, Provider<String> rewardedPlacementProvider, Provider<String> watchAndPlayPlacementProvider, Provider<SettingsStore> settingsProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails only when it is used during injection.
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert mixpanelProvider != null;
    this.mixpanel = mixpanelProvider;
    assert configStoreProvider != null;
    this.configStore = configStoreProvider;
    assert analyticsProvider != null;
    this.analytics = analyticsProvider;
    assert profileServiceProvider != null;
    this.profileService = profileServiceProvider;
    assert rewardedPlacementProvider != null;
    this.rewardedPlacement = rewardedPlacementProvider;
    assert watchAndPlayPlacementProvider != null;
    this.watchAndPlayPlacement = watchAndPlayPlacementProvider;
    assert settingsProvider != null;
    this.settings = settingsProvider;
  }

  /**
   * Static factory that takes its parameters in the same order as the constructor.
   */
  public static MembersInjector<ShareAppActivity> create(Provider<ApiService> apiServiceProvider, Provider<MixpanelAPI> mixpanelProvider, Provider<ConfigStore> configStoreProvider, Provider<AnalyticsManager> analyticsProvider, Provider<AdManager> profileServiceProvider, Provider<String> rewardedPlacementProvider, Provider<String> watchAndPlayPlacementProvider, Provider<SettingsStore> settingsProvider) {
    return new ShareAppActivityMembersInjector(apiServiceProvider, mixpanelProvider, configStoreProvider, analyticsProvider, profileServiceProvider, rewardedPlacementProvider, watchAndPlayPlacementProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ShareAppActivity instance) {
    // Null is rejected before any injector runs, so no partial injection can happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectApiService(instance, this.apiService);
    // injectAnalytics receives the MixpanelAPI provider, not the AnalyticsManager one. The
    // AnalyticsManager provider goes to injectAnalyticsManager on the next line.
    BaseActivityMembersInjector.injectAnalytics(instance, this.mixpanel);
    BaseActivityMembersInjector.injectConfigStore(instance, this.configStore);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, this.analytics);
    LoggedInActivityMembersInjector.injectApi(instance, this.apiService);
    // The same AdManager provider is passed again to
    // CreditBadgeActivityMembersInjector.injectAdManager and then used for the profileService
    // field.
    LoggedInActivityMembersInjector.injectAdManager(instance, this.profileService);
    // The two String providers are told apart only by position: rewardedPlacement goes to
    // injectRewardedPlacementId and watchAndPlayPlacement goes to injectWatchAndPlayPlacementId.
    LoggedInActivityMembersInjector.injectRewardedPlacementId(instance, this.rewardedPlacement);
    LoggedInActivityMembersInjector.injectWatchAndPlayPlacementId(instance, this.watchAndPlayPlacement);
    LoggedInActivityMembersInjector.injectServices(instance, this.analytics);
    LoggedInActivityMembersInjector.injectSettingsStore(instance, this.settings);
    CreditBadgeActivityMembersInjector.injectAdManager(instance, this.profileService);
    CreditBadgeActivityMembersInjector.injectServices(instance, this.analytics);
    // The activity's own fields are set last, each through a separate get() call. Whether those
    // calls return a shared instance depends on how the provider is bound.
    instance.profileService = this.profileService.get();
    instance.analyticsManager = this.analytics.get();
  }
}
