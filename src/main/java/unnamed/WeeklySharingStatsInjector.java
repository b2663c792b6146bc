/*
 * Dagger members injector for WeeklySharingStatsFragment that stores a single AnalyticsManager
 * provider. Its only injection step hands that provider to
 * BaseFragmentMembersInjector.injectServices, after rejecting a null target.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklySharingStatsInjector implements MembersInjector<WeeklySharingStatsFragment> {
  private final Provider<AnalyticsManager> walletProvider;

  public WeeklySharingStatsInjector(
      Provider<AnalyticsManager> walletProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider is stored as
    // is.
    assert walletProvider != null;
    this.walletProvider = walletProvider;
  }

  @Override
  public void injectMembers(WeeklySharingStatsFragment instance) {
    injectFields(instance);
  }

  public static MembersInjector<WeeklySharingStatsFragment> create(
      Provider<AnalyticsManager> walletProvider) {
    return new WeeklySharingStatsInjector(walletProvider);
  }

  public void injectFields(WeeklySharingStatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectServices(instance, walletProvider);
  }
}
