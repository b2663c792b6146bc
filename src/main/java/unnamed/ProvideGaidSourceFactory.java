/*
 * Dagger factory that exposes the module's provideGaidSource method as a Provider, passing it a
 * PlayServicesGaidSource taken from the injected provider.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a GaidSource from the module and reads a fresh PlayServicesGaidSource on every get(). A null
 * result is rejected.
 */
public final class ProvideGaidSourceFactory implements Factory<GaidSource> {
  private static final boolean assertionsDisabled;
  private final ResourceModule module;
  private final Provider<PlayServicesGaidSource> playServicesGaidSourceProvider;

  static {
    assertionsDisabled = true;
  }

  public ProvideGaidSourceFactory(ResourceModule resourcemodule, Provider<PlayServicesGaidSource> provider) {
    if (!assertionsDisabled && resourcemodule == null) {
      throw new AssertionError();
    }
    module = resourcemodule;
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    } else {
      playServicesGaidSourceProvider = provider;
      return;
    }
  }

  public static Factory<GaidSource> create(ResourceModule resourcemodule, Provider<PlayServicesGaidSource> provider) {
    return new ProvideGaidSourceFactory(resourcemodule, provider);
  }

  /**
   * Delegates to provide(), which calls the module each time; nothing is cached.
   */
  public GaidSource get() {
    return provide();
  }

  public GaidSource provide() {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message instead of handing a null GaidSource to callers.
    return Preconditions.checkNotNull(module.provideGaidSource(playServicesGaidSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
