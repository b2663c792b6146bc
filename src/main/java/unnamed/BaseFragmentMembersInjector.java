/*
 * Sets BaseFragment's services field from a Dagger provider. This happens either through
 * injectMembers on an instance or through the static injectServices for subclass injectors; create
 * builds the injector.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AnalyticsManager> servicesProvider;

  public BaseFragmentMembersInjector(Provider<AnalyticsManager> servicesProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider fails later
    // at get().
    assert servicesProvider != null;
    this.servicesProvider = servicesProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AnalyticsManager> servicesProvider) {
    return new BaseFragmentMembersInjector(servicesProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    instance.services = servicesProvider.get();
  }

  public static void injectServices(
      BaseFragment instance, Provider<AnalyticsManager> servicesProvider) {
    instance.services = servicesProvider.get();
  }
}
