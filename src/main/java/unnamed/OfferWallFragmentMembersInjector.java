/*
 * Dagger members injector that fills an OfferWallFragment's four injected fields from providers,
 * after first running the base fragment's injection. create and the constructor only store the
 * providers; values are asked for on each injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferWallFragmentMembersInjector implements MembersInjector<OfferWallFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<DeviceInfoFields> deviceInfoProvider;

  /**
   * These null checks are Java asserts, so they run only when assertions are enabled; otherwise a
   * null provider is stored and fails later at get().
   */
  public OfferWallFragmentMembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AdManager> adManagerProvider, Provider<DeviceInfoFields> deviceInfoProvider) {
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<OfferWallFragment> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AdManager> adManagerProvider, Provider<DeviceInfoFields> deviceInfoProvider) {
    return new OfferWallFragmentMembersInjector(analyticsManagerProvider, apiServiceProvider, adManagerProvider, deviceInfoProvider);
  }

  /**
   * A null fragment fails fast with NullPointerException. Each field gets whatever its provider
   * returns on this call, so whether instances are shared depends on the providers' scopes.
   */
  @Override
  public void injectMembers(OfferWallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment is injected first; the analytics provider is read again for
    // analyticsManager.
    BaseFragmentMembersInjector.injectServices(instance, analyticsManagerProvider);
    instance.offerService = apiServiceProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
  }
}
