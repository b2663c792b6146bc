/*
 * Dagger members injector for ChangelogDialogBuilder. The constructor or create stores a single
 * AnalyticsManager provider, and injectMembers forwards to injectFields, which passes that
 * provider to DialogBuilderMembersInjector.injectAnalytics.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangelogDialogInjector implements MembersInjector<ChangelogDialogBuilder> {
  private final Provider<AnalyticsManager> walletProvider;

  public ChangelogDialogInjector(Provider<AnalyticsManager> walletProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // is.
    assert walletProvider != null;
    this.walletProvider = walletProvider;
  }

  @Override
  public void injectMembers(ChangelogDialogBuilder instance) {
    injectFields(instance);
  }

  public static MembersInjector<ChangelogDialogBuilder> create(
      Provider<AnalyticsManager> walletProvider) {
    return new ChangelogDialogInjector(walletProvider);
  }

  public void injectFields(ChangelogDialogBuilder instance) {
    // A null target fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DialogBuilderMembersInjector.injectAnalytics(instance, walletProvider);
  }
}
