/*
 * Supplies ApiType by passing the DefaultApiType from its provider to AppModule.provideApiType,
 * which returns that same object. Each get() resolves the provider and calls the module again, and
 * a null result makes checkNotNull throw NullPointerException with the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiTypeFactory implements Factory<ApiType> {
  private final AppModule module;

  private final Provider<DefaultApiType> applicationProvider;

  public ApiTypeFactory(AppModule module, Provider<DefaultApiType> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApiType get() {
    return Preconditions.checkNotNull(
        module.provideApiType(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiType> create(AppModule module, Provider<DefaultApiType> applicationProvider) {
    return new ApiTypeFactory(module, applicationProvider);
  }
}
