package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingFactory implements Factory<DeviceInfoFields> {
  private final BindingModule module;

  private final Provider<DeviceInfo> deviceProvider;

  public BindingFactory(BindingModule module, Provider<DeviceInfo> deviceProvider) {
    // Asserts run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public DeviceInfoFields get() {
    // The DeviceInfo provider is resolved at each get() and returned under the interface type.
    return NullChecks.checkNotNull(
        module.provideConfig(deviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfoFields> create(
      BindingModule module, Provider<DeviceInfo> deviceProvider) {
    return new BindingFactory(module, deviceProvider);
  }
}
