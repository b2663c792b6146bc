/*
 * Fills a RewardGroupDialogBuilder from one AnalyticsManager provider. create and the constructor
 * only store that provider. injectMembers hands off to injectRewardGroupDialogBuilder, which
 * rejects null, calls the base-dialog helper and then assigns analyticsManager.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One AnalyticsManager provider fills both the base-dialog field and analyticsManager.
 */
public final class RewardGroupDialogBuilderMembersInjector implements MembersInjector<RewardGroupDialogBuilder> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public RewardGroupDialogBuilderMembersInjector(Provider<AnalyticsManager> analyticsProvider) {
    // This assert applies only when assertions are enabled. Otherwise a null provider fails at
    // first use.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RewardGroupDialogBuilder> create(
      Provider<AnalyticsManager> analyticsProvider) {
    return new RewardGroupDialogBuilderMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(RewardGroupDialogBuilder instance) {
    injectRewardGroupDialogBuilder(instance);
  }

  public void injectRewardGroupDialogBuilder(RewardGroupDialogBuilder instance) {
    // Rejects null with an explicit message before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DialogBuilderMembersInjector.injectAnalytics(instance, analyticsProvider);
    instance.analyticsManager = analyticsProvider.get();
  }
}
