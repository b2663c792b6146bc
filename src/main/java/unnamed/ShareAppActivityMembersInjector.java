package unnamed;

import com.ixdavel.android.app.ui.share.ShareAppActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of a ShareAppActivity. It runs the BaseActivity, LoggedInActivity and
 * CreditBadgeActivity injectors in that order, then sets the two fields the activity declares
 * itself.
 */
public final class ShareAppActivityMembersInjector implements MembersInjector<ShareAppActivity> {
  private final Provider<ApiService> appState;
  private final Provider<AdManager> profileService;
  private final Provider<AnalyticsManager> analytics;
  private final Provider<MixpanelAPI> sessionManager;
  private final Provider<ConfigStore> shareHelper;
  private final Provider<String> shareSubject;
  private final Provider<String> shareUrlTemplate;
  private final Provider<SettingsStore> settings;

  /**
   * The parameter order differs from the field order. Two parameters are Provider<String>, so
   * swapping them would still compile; callers must keep this exact order.
   */
  public ShareAppActivityMembersInjector(Provider<ApiService> appStateProvider, Provider<MixpanelAPI> sessionManagerProvider, Provider<ConfigStore> shareHelperProvider, Provider<AnalyticsManager> analyticsProvider, Provider<AdManager> profileServiceProvider, Provider<String> shareUrlTemplateProvider, Provider<String> shareSubjectProvider, Provider<SettingsStore> settingsProvider) {
    // Asserts only run with -ea. Without it a null provider is stored here and fails later at
    // get().
    assert appStateProvider != null;
    this.appState = appStateProvider;
    assert sessionManagerProvider != null;
    this.sessionManager = sessionManagerProvider;
    assert shareHelperProvider != null;
    this.shareHelper = shareHelperProvider;
    assert analyticsProvider != null;
    this.analytics = analyticsProvider;
    assert profileServiceProvider != null;
    this.profileService = profileServiceProvider;
    assert shareUrlTemplateProvider != null;
    this.shareUrlTemplate = shareUrlTemplateProvider;
    assert shareSubjectProvider != null;
    this.shareSubject = shareSubjectProvider;
    assert settingsProvider != null;
    this.settings = settingsProvider;
  }

  public static MembersInjector<ShareAppActivity> create(Provider<ApiService> appStateProvider, Provider<MixpanelAPI> sessionManagerProvider, Provider<ConfigStore> shareHelperProvider, Provider<AnalyticsManager> analyticsProvider, Provider<AdManager> profileServiceProvider, Provider<String> shareUrlTemplateProvider, Provider<String> shareSubjectProvider, Provider<SettingsStore> settingsProvider) {
    return new ShareAppActivityMembersInjector(appStateProvider, sessionManagerProvider, shareHelperProvider, analyticsProvider, profileServiceProvider, shareUrlTemplateProvider, shareSubjectProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ShareAppActivity instance) {
    // Fails before any injector touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectApiService(instance, this.appState);
    BaseActivityMembersInjector.injectAnalytics(instance, this.sessionManager);
    BaseActivityMembersInjector.injectConfigStore(instance, this.shareHelper);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, this.analytics);
    LoggedInActivityMembersInjector.injectApi(instance, this.appState);
    LoggedInActivityMembersInjector.injectAdManager(instance, this.profileService);
    // The two String providers are told apart only by position: shareUrlTemplate goes to
    // injectApiKey and shareSubject goes to injectApiSecret.
    LoggedInActivityMembersInjector.injectApiKey(instance, this.shareUrlTemplate);
    LoggedInActivityMembersInjector.injectApiSecret(instance, this.shareSubject);
    LoggedInActivityMembersInjector.injectServices(instance, this.analytics);
    LoggedInActivityMembersInjector.injectSettingsStore(instance, this.settings);
    CreditBadgeActivityMembersInjector.injectAdManager(instance, this.profileService);
    CreditBadgeActivityMembersInjector.injectServices(instance, this.analytics);
    // get() is called on every injection, so each instance receives whatever the provider returns
    // at that moment.
    instance.profileService = this.profileService.get();
    instance.analyticsManager = this.analytics.get();
  }
}
