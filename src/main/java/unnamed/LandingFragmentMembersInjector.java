/*
 * Dagger members injector for LandingFragment. The constructor stores six providers, and
 * injectMembers fills the base fragment's services first, then each injected field of the fragment
 * from its own provider.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingFragmentMembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<AnalyticsManager> appStateProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AdManager> tokenStoreProvider;
  private final Provider<SettingsStore> sessionManagerProvider;
  private final Provider<String> baseUrlProvider;
  private final Provider<DeviceInfoFields> debugSettingsProvider;

  @SuppressWarnings("unchecked")
  public LandingFragmentMembersInjector(
      Provider<AnalyticsManager> appStateProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AdManager> tokenStoreProvider,
      Provider<SettingsStore> sessionManagerProvider,
      Provider<String> baseUrlProvider,
      Provider<DeviceInfoFields> debugSettingsProvider) {  
    // These asserts run only with assertions enabled; without them a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;  
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;  
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;  
    assert debugSettingsProvider != null;
    this.debugSettingsProvider = debugSettingsProvider;  
  }

  /**
   * Static factory taking the same parameters as the constructor, in the same order.
   */
  public static MembersInjector<LandingFragment> create(
      Provider<AnalyticsManager> appStateProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AdManager> tokenStoreProvider,
      Provider<SettingsStore> sessionManagerProvider,
      Provider<String> baseUrlProvider,
      Provider<DeviceInfoFields> debugSettingsProvider) {
    return new LandingFragmentMembersInjector(appStateProvider, apiServiceProvider, tokenStoreProvider, sessionManagerProvider, baseUrlProvider, debugSettingsProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // A null instance fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first, from the app-state provider, which is read again below for
    // the appState field.
    BaseFragmentMembersInjector.injectServices(instance, appStateProvider);
    instance.apiService = apiServiceProvider.get();
    instance.tokenStore = tokenStoreProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    // Filled from the provider bound to the string named baseUrl.
    instance.baseUrl = baseUrlProvider.get();
    instance.appState = appStateProvider.get();
    instance.debugSettings = debugSettingsProvider.get();
  }
}
