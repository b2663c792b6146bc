/*
 * Dagger members injector that fills the fragment's injected fields from four providers, calling
 * each provider's get once per injectMembers. The analytics provider feeds both the base-class
 * services and the tracker field.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppOffersTabFragmentMembersInjector implements MembersInjector<AppOffersTabFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<DeviceInfoFields> deviceInfoFieldsProvider;

  /**
   * The asserts reject null providers only when assertions are enabled at runtime; otherwise a
   * null provider fails later, inside injectMembers.
   */
  public AppOffersTabFragmentMembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<AdManager> adManagerProvider, 
      Provider<DeviceInfoFields> deviceInfoFieldsProvider) {  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert deviceInfoFieldsProvider != null;
    this.deviceInfoFieldsProvider = deviceInfoFieldsProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AppOffersTabFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<AdManager> adManagerProvider, 
      Provider<DeviceInfoFields> deviceInfoFieldsProvider) {  
      return new AppOffersTabFragmentMembersInjector(analyticsManagerProvider, apiServiceProvider, adManagerProvider, deviceInfoFieldsProvider);
  }

  @Override
  public void injectMembers(AppOffersTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first and reuse the analytics manager provider. The fragment's own
    // fields follow.
    BaseFragmentMembersInjector.injectServices(instance, analyticsManagerProvider);
    // Each get() returns whatever its binding provides, so tracker and the base-class services may
    // or may not be the same object.
    instance.apiService = apiServiceProvider.get();
    instance.dataManager = adManagerProvider.get();
    instance.tracker = analyticsManagerProvider.get();
    instance.configFlags = deviceInfoFieldsProvider.get();
  }
}
