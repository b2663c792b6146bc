/*
 * Dagger members injector that sets SessionTracker's services field from one provider. A null
 * instance throws, and the assert on the provider only runs when assertions are enabled.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionTrackerMembersInjector implements MembersInjector<SessionTracker> {
  private final Provider<AnalyticsManager> servicesProvider;

  public SessionTrackerMembersInjector(Provider<AnalyticsManager> servicesProvider) {
    assert servicesProvider != null;
    this.servicesProvider = servicesProvider;
  }

  public static MembersInjector<SessionTracker> create(
      Provider<AnalyticsManager> servicesProvider) {
    return new SessionTrackerMembersInjector(servicesProvider);
  }

  @Override
  public void injectMembers(SessionTracker instance) {
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // get() is called on each injection, so each tracker gets whatever the binding's scope hands
  // out.
  instance.services = servicesProvider.get();
  }
}
