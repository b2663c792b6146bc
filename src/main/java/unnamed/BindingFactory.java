/*
 * Supplies DeviceInfoFields by passing the ConfigFlags from its provider to
 * BindingModule.provideConfig, which returns that object typed as the interface. A null result
 * makes checkNotNull throw NullPointerException, and no instance is kept between calls.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingFactory implements Factory<DeviceInfoFields> {
  private final BindingModule module;

  private final Provider<ConfigFlags> deviceProvider;

  public BindingFactory(BindingModule module, Provider<ConfigFlags> deviceProvider) {
    // assert checks run only when assertions are enabled, so in normal runs a null is stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public DeviceInfoFields get() {
    // The ConfigFlags provider is resolved at each get() and returned under the interface type.
    return Preconditions.checkNotNull(
        module.provideConfig(deviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfoFields> create(
      BindingModule module, Provider<ConfigFlags> deviceProvider) {
    return new BindingFactory(module, deviceProvider);
  }
}
