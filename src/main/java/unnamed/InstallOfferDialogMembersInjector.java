package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the InstallOfferDialog fields. The base-class analytics fields are injected first.
 */
public final class InstallOfferDialogMembersInjector implements MembersInjector<InstallOfferDialog> {
  private final Provider<AnalyticsManager> sessionProvider;
  private final Provider<ApiService> trackerProvider;
  private final Provider<AdManager> profileProvider;
  private final Provider<InstallOfferDialogInjector> injectorProvider;

  public InstallOfferDialogMembersInjector(
      Provider<AnalyticsManager> sessionProvider, 
      Provider<ApiService> trackerProvider, 
      Provider<AdManager> profileProvider, 
      Provider<InstallOfferDialogInjector> injectorProvider) {  
    // These null checks fire only when assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<InstallOfferDialog> create(
      Provider<AnalyticsManager> sessionProvider, 
      Provider<ApiService> trackerProvider, 
      Provider<AdManager> profileProvider, 
      Provider<InstallOfferDialogInjector> injectorProvider) {  
      return new InstallOfferDialogMembersInjector(sessionProvider, trackerProvider, profileProvider, injectorProvider);
  }

  @Override
  public void injectMembers(InstallOfferDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DialogBuilderMembersInjector.injectAnalytics(instance, sessionProvider);
    instance.apiService = trackerProvider.get();
    instance.adManager = profileProvider.get();
    instance.analyticsManager = sessionProvider.get();
    // The provider itself is stored, not a value, so each createDialog fetches its own injector.
    instance.injectorProvider = injectorProvider;
  }
}
