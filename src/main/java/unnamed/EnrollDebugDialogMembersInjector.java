/*
 * Fills the @Inject fields of an EnrollDebugDialog through Dagger's MembersInjector. It keeps one
 * Provider for each field, plus one for the base class's analytics. On each injectMembers call it
 * pulls a value from every provider. The static create only passes its seven providers on to the
 * constructor, in the same order.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixdavel.android.core.network.IxdavelService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollDebugDialogMembersInjector implements MembersInjector<EnrollDebugDialog> {
  /**
   * Provides the AnalyticsManager that injectAnalytics sets on the base class.
   */
  private final Provider<AnalyticsManager> appComponentProvider;

  private final Provider<ApiService> userRepositoryProvider;

  private final Provider<IxdavelService> serviceProvider;

  private final Provider<AdManager> tokenStoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DeviceInfoFields> debugSettingsProvider;

  private final Provider<CurrentDeviceInfoProvider> deviceInfoSourceProvider;

  public EnrollDebugDialogMembersInjector(
      Provider<AnalyticsManager> appComponentProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<IxdavelService> serviceProvider,
      Provider<AdManager> tokenStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<DeviceInfoFields> debugSettingsProvider,
      Provider<CurrentDeviceInfoProvider> deviceInfoSourceProvider) {
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert debugSettingsProvider != null;
    this.debugSettingsProvider = debugSettingsProvider;
    assert deviceInfoSourceProvider != null;
    this.deviceInfoSourceProvider = deviceInfoSourceProvider;
  }

  public static MembersInjector<EnrollDebugDialog> create(
      Provider<AnalyticsManager> appComponentProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<IxdavelService> serviceProvider,
      Provider<AdManager> tokenStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<DeviceInfoFields> debugSettingsProvider,
      Provider<CurrentDeviceInfoProvider> deviceInfoSourceProvider) {
    return new EnrollDebugDialogMembersInjector(
        appComponentProvider, userRepositoryProvider, serviceProvider, tokenStoreProvider, gsonProvider, debugSettingsProvider, deviceInfoSourceProvider);
  }

  @Override
  public void injectMembers(EnrollDebugDialog instance) {
    // A null target is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's injection runs first; then each field is set from its own provider's get(),
    // which is called again on every injection.
    DialogBuilderMembersInjector.injectAnalytics(instance, appComponentProvider);
    instance.userRepository = userRepositoryProvider.get();
    instance.service = serviceProvider.get();
    instance.tokenStore = tokenStoreProvider.get();
    instance.gson = gsonProvider.get();
    instance.debugSettings = debugSettingsProvider.get();
    instance.deviceInfoSource = deviceInfoSourceProvider.get();
  }
}
