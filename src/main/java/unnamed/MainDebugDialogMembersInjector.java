/*
 * Sets the two @Inject fields of a MainDebugDialog, and the base class's analytics, from three
 * Providers, calling each provider's get() on every injectMembers call; create only passes them on
 * to the constructor.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainDebugDialogMembersInjector implements MembersInjector<MainDebugDialog> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ApiService> userRepositoryProvider;

  private final Provider<AdManager> tokenStoreProvider;

  public MainDebugDialogMembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<AdManager> tokenStoreProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<MainDebugDialog> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<AdManager> tokenStoreProvider) {
    return new MainDebugDialogMembersInjector(
        analyticsProvider, userRepositoryProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(MainDebugDialog instance) {
    // A null target fails before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's analytics are injected first, then this class's own fields.
    DialogBuilderMembersInjector.injectAnalytics(instance, analyticsProvider);
    instance.userRepository = userRepositoryProvider.get();
    instance.tokenStore = tokenStoreProvider.get();
  }
}
