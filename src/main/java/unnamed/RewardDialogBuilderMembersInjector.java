/*
 * Fills a RewardDialogBuilder's injected fields. injectMembers hands off to
 * injectRewardDialogBuilder, which rejects null, passes the analytics provider to the base-dialog
 * helper first, and then assigns repository, deviceRepository and analyticsManager by calling
 * get() on each provider.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * analyticsTracker supplies the AnalyticsManager for both the base-dialog injection and
 * analyticsManager. apiService fills repository, and sessionManager fills deviceRepository.
 */
public final class RewardDialogBuilderMembersInjector implements MembersInjector<RewardDialogBuilder> {
  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<ApiService> apiService;

  private final Provider<AdManager> sessionManager;

  public RewardDialogBuilderMembersInjector(
      Provider<AnalyticsManager> analyticsTracker,
      Provider<ApiService> apiService,
      Provider<AdManager> sessionManager) {
    // These asserts are enforced only when assertions are enabled. Otherwise a null provider
    // surfaces at get() during injection.
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert apiService != null;
    this.apiService = apiService;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  public static MembersInjector<RewardDialogBuilder> create(
      Provider<AnalyticsManager> analyticsTracker,
      Provider<ApiService> apiService,
      Provider<AdManager> sessionManager) {
    return new RewardDialogBuilderMembersInjector(analyticsTracker, apiService, sessionManager);
  }

  @Override
  public void injectMembers(RewardDialogBuilder instance) {
    injectRewardDialogBuilder(instance);
  }

  public void injectRewardDialogBuilder(RewardDialogBuilder instance) {
    // Rejects null with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-dialog field is filled before the builder's own fields.
    DialogBuilderMembersInjector.injectAnalytics(instance, analyticsTracker);
    instance.repository = apiService.get();
    instance.deviceRepository = sessionManager.get();
    instance.analyticsManager = analyticsTracker.get();
  }
}
