/*
 * Dagger members injector for RateUsDialogBuilder that fills four fields from three providers. The
 * analytics provider is called twice, for analytics and for tracker, and the AdManager provider
 * fills the field named prefs.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsDialogMembersInjector implements MembersInjector<RateUsDialogBuilder> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AdManager> adManagerProvider;

  /**
   * The asserts reject null providers only when assertions are enabled at runtime.
   */
  public RateUsDialogMembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<AdManager> adManagerProvider) {  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<RateUsDialogBuilder> create(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<AdManager> adManagerProvider) {  
      return new RateUsDialogMembersInjector(analyticsManagerProvider, apiServiceProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(RateUsDialogBuilder instance) {
    // A null instance fails at once with a clear message, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsManagerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.prefs = adManagerProvider.get();
    instance.tracker = analyticsManagerProvider.get();
  }
}
