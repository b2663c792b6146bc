package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the four fields of a RateUsDialogBuilder from three providers. Each call to
 * injectMembers fetches fresh values from them.
 */
public final class RateUsDialogMembersInjector implements MembersInjector<RateUsDialogBuilder> {
  private final Provider<AnalyticsManager> sessionProvider;
  private final Provider<ApiService> trackerProvider;
  private final Provider<AdManager> profileProvider;

  public RateUsDialogMembersInjector(
      Provider<AnalyticsManager> sessionProvider, 
      Provider<ApiService> trackerProvider, 
      Provider<AdManager> profileProvider) {  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<RateUsDialogBuilder> create(
      Provider<AnalyticsManager> sessionProvider, 
      Provider<ApiService> trackerProvider, 
      Provider<AdManager> profileProvider) {  
      return new RateUsDialogMembersInjector(sessionProvider, trackerProvider, profileProvider);
  }

  @Override
  public void injectMembers(RateUsDialogBuilder instance) {
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = sessionProvider.get();
    instance.apiService = trackerProvider.get();
    instance.prefs = profileProvider.get();
    instance.tracker = sessionProvider.get();
  }
}
