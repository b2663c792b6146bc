/*
 * Dagger members injector for SuperSharerReferralsFragment. The constructor or create stores three
 * providers, and injectMembers forwards to injectFields. After a null check, injectFields lets
 * BaseFragmentMembersInjector.injectServices fill base-class fields from walletProvider. It then
 * sets apiService, adManager and analyticsManager directly, with one get() each.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperSharerReferralsInjector implements MembersInjector<SuperSharerReferralsFragment> {
  private final Provider<AnalyticsManager> walletProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AdManager> adManagerProvider;

  public SuperSharerReferralsInjector(
      Provider<AnalyticsManager> walletProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AdManager> adManagerProvider) {
    // The asserts apply only with assertions enabled; otherwise a null provider is stored and
    // fails at its first get().
    assert walletProvider != null;
    this.walletProvider = walletProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(SuperSharerReferralsFragment instance) {
    injectFields(instance);
  }

  public static MembersInjector<SuperSharerReferralsFragment> create(
      Provider<AnalyticsManager> walletProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AdManager> adManagerProvider) {
    return new SuperSharerReferralsInjector(walletProvider, apiServiceProvider, adManagerProvider);
  }

  public void injectFields(SuperSharerReferralsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectServices(instance, walletProvider);
    instance.apiService = apiServiceProvider.get();
    instance.adManager = adManagerProvider.get();
    // walletProvider is read a second time here, after the base injector has used it.
    instance.analyticsManager = walletProvider.get();
  }
}
