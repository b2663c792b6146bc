/*
 * Dagger members injector for the limit-reached dialog builder, holding a single analytics
 * provider. injectMembers forwards to injectDialog, which throws on a null instance, runs the base
 * dialog-builder injection with the same provider, and then sets the builder's tracker field from
 * a second get call.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveTimedOffersLimitReachedDialogBuilderMembersInjector implements MembersInjector<ActiveTimedOffersLimitReachedDialogBuilder> {
  private final Provider<AnalyticsManager> trackerProvider;

  public ActiveTimedOffersLimitReachedDialogBuilderMembersInjector(Provider<AnalyticsManager> trackerProvider) {  
    // The assert checks only when assertions are enabled.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ActiveTimedOffersLimitReachedDialogBuilder> create(Provider<AnalyticsManager> trackerProvider) {  
      return new ActiveTimedOffersLimitReachedDialogBuilderMembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ActiveTimedOffersLimitReachedDialogBuilder instance) {
    injectDialog(instance);
  }

  public void injectDialog(ActiveTimedOffersLimitReachedDialogBuilder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DialogBuilderMembersInjector.injectAnalytics(instance, trackerProvider);
    instance.tracker = trackerProvider.get();
  }
}
