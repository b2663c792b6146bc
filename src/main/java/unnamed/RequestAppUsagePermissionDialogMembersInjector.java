/*
 * Dagger members injector that fills the three @Inject fields of RequestAppUsagePermissionDialog
 * from the providers it holds. The constructor or create only stores the providers. injectMembers
 * first passes the analytics provider to DialogBuilderMembersInjector.injectAnalytics, then sets
 * this class's fields with one get() call each.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestAppUsagePermissionDialogMembersInjector implements MembersInjector<RequestAppUsagePermissionDialog> {
  // The asserts in the constructor are checked only when assertions are enabled.
  private final Provider<AnalyticsManager> trackerProvider;
  private final Provider<TimedOffersClickHelper> offerManagerProvider;
  private final Provider<AppUsageScheduler> usageAccessCheckerProvider;

  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  public RequestAppUsagePermissionDialogMembersInjector(Provider<AnalyticsManager> trackerProvider, Provider<TimedOffersClickHelper> offerManagerProvider, Provider<AppUsageScheduler> usageAccessCheckerProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert offerManagerProvider != null;
    this.offerManagerProvider = offerManagerProvider;
    assert usageAccessCheckerProvider != null;
    this.usageAccessCheckerProvider = usageAccessCheckerProvider;
  }

  @Override
  public void injectMembers(RequestAppUsagePermissionDialog instance) {
    // A null target fails at once with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass step runs before the three fields are set; whether tracker and the base
    // class's value are the same object depends on the provider's scope.
    DialogBuilderMembersInjector.injectAnalytics(instance, trackerProvider);
    instance.tracker = trackerProvider.get();
    instance.offerManager = offerManagerProvider.get();
    instance.usageAccessChecker = usageAccessCheckerProvider.get();
  }

  public static MembersInjector<RequestAppUsagePermissionDialog> create(Provider<AnalyticsManager> trackerProvider, Provider<TimedOffersClickHelper> offerManagerProvider, Provider<AppUsageScheduler> usageAccessCheckerProvider) {  
    return new RequestAppUsagePermissionDialogMembersInjector(trackerProvider, offerManagerProvider, usageAccessCheckerProvider);
  }
}
