/*
 * Fills the injected fields of a RedeemTabFragment. injectMembers hands off to
 * injectRedeemTabFragment, which rejects null, passes analyticsProvider to the BaseFragment
 * helper, and then assigns repository, deviceRepository and analytics from their providers. The
 * analytics provider therefore feeds both the base class and the fragment's own field.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemTabFragmentMembersInjector implements MembersInjector<RedeemTabFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ApiService> repositoryProvider;

  private final Provider<AdManager> deviceRepositoryProvider;

  public RedeemTabFragmentMembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ApiService> repositoryProvider,
      Provider<AdManager> deviceRepositoryProvider) {
    // These asserts apply only when assertions are enabled. Otherwise a null provider fails later,
    // at get().
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<RedeemTabFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ApiService> repositoryProvider,
      Provider<AdManager> deviceRepositoryProvider) {
    return new RedeemTabFragmentMembersInjector(
        analyticsProvider, repositoryProvider, deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(RedeemTabFragment instance) {
    injectRedeemTabFragment(instance);
  }

  public void injectRedeemTabFragment(RedeemTabFragment instance) {
    // Rejects null with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helper runs first, then the fragment's own fields are set.
    BaseFragmentMembersInjector.injectServices(instance, analyticsProvider);
    instance.repository = repositoryProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
