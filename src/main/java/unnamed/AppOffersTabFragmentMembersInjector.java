package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of AppOffersTabFragment, after the base-class fields have been
 * injected.
 */
public final class AppOffersTabFragmentMembersInjector implements MembersInjector<AppOffersTabFragment> {
  private final Provider<AnalyticsManager> sessionProvider;
  private final Provider<ApiService> trackerProvider;
  private final Provider<AdManager> profileProvider;
  private final Provider<DeviceInfoFields> placementProvider;

  public AppOffersTabFragmentMembersInjector(
      Provider<AnalyticsManager> sessionProvider, 
      Provider<ApiService> trackerProvider, 
      Provider<AdManager> profileProvider, 
      Provider<DeviceInfoFields> placementProvider) {  
    // These null checks fire only when assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert placementProvider != null;
    this.placementProvider = placementProvider;
  }

  public static MembersInjector<AppOffersTabFragment> create(
      Provider<AnalyticsManager> sessionProvider, 
      Provider<ApiService> trackerProvider, 
      Provider<AdManager> profileProvider, 
      Provider<DeviceInfoFields> placementProvider) {  
      return new AppOffersTabFragmentMembersInjector(sessionProvider, trackerProvider, profileProvider, placementProvider);
  }

  @Override
  public void injectMembers(AppOffersTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first and reuse the session provider. The fragment's own fields
    // follow.
    BaseFragmentMembersInjector.injectServices(instance, sessionProvider);
    instance.apiService = trackerProvider.get();
    instance.dataManager = profileProvider.get();
    instance.tracker = sessionProvider.get();
    instance.configFlags = placementProvider.get();
  }
}
