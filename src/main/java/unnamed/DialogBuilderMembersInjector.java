/*
 * Sets the analytics field of a DialogBuilderBase from a Dagger provider, either through the
 * MembersInjector interface or through the static injectAnalytics helper.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogBuilderMembersInjector implements MembersInjector<DialogBuilderBase> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public DialogBuilderMembersInjector(Provider<AnalyticsManager> analyticsProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // the get call.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DialogBuilderBase> create(Provider<AnalyticsManager> analyticsProvider) {    return new DialogBuilderMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(DialogBuilderBase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check the builder for null.
   */
  public static void  injectAnalytics(DialogBuilderBase dialogBuilderBase,Provider<AnalyticsManager> analyticsProvider) {
    dialogBuilderBase.analytics = analyticsProvider.get();
  }
}
