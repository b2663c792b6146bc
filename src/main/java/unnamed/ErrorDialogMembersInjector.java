/*
 * Fills both AnalyticsManager fields of an ErrorDialogBuilder from one Dagger provider: analytics
 * from the base class and tracker from the subclass.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorDialogMembersInjector implements MembersInjector<ErrorDialogBuilder> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public ErrorDialogMembersInjector(Provider<AnalyticsManager> analyticsProvider) {   
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ErrorDialogBuilder> create(Provider<AnalyticsManager> analyticsProvider) {    return new ErrorDialogMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ErrorDialogBuilder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    // Each field gets its own get call, so the two fields hold the same object only if the
    // provider returns a shared instance.
    instance.tracker = analyticsProvider.get();
  }
}
