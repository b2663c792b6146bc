/*
 * Dagger factory that turns the module's provideDeviceInfoProvider method into a Provider. It
 * feeds that method a CurrentDeviceInfoProvider taken from the injected provider.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a DeviceInfoProvider from the module and reads a fresh CurrentDeviceInfoProvider from its provider
 * on every get(). A null result is rejected.
 */
public final class ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private static final boolean assertionsDisabled;
  private final ResourceModule module;
  private final Provider<CurrentDeviceInfoProvider> currentDeviceInfoProvider;

  static {
    assertionsDisabled = true;
  }

  public ProvideDeviceInfoProviderFactory(ResourceModule resourcemodule, Provider<CurrentDeviceInfoProvider> provider) {
    if (!assertionsDisabled && resourcemodule == null) {
      throw new AssertionError();
    }
    module = resourcemodule;
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    } else {
      currentDeviceInfoProvider = provider;
      return;
    }
  }

  public static Factory<DeviceInfoProvider> create(ResourceModule resourcemodule, Provider<CurrentDeviceInfoProvider> provider) {
    return new ProvideDeviceInfoProviderFactory(resourcemodule, provider);
  }

  /**
   * Delegates to provide(); the module method runs again on each call.
   */
  public DeviceInfoProvider get() {
    return provide();
  }

  public DeviceInfoProvider provide() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers never receive a null DeviceInfoProvider.
    return Preconditions.checkNotNull(module.provideDeviceInfoProvider(currentDeviceInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
