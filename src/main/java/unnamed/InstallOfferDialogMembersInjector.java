/*
 * Dagger members injector for InstallOfferDialog that fills the base-class analytics fields first
 * and the dialog's own fields after. injectorProvider is stored as the provider itself, so no
 * InstallOfferDialogInjector is obtained until build calls get().
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallOfferDialogMembersInjector implements MembersInjector<InstallOfferDialog> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<InstallOfferDialogInjector> injectorProvider;

  /**
   * The asserts reject null providers only when assertions are enabled at runtime.
   */
  public InstallOfferDialogMembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<AdManager> adManagerProvider, 
      Provider<InstallOfferDialogInjector> injectorProvider) {  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<InstallOfferDialog> create(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<AdManager> adManagerProvider, 
      Provider<InstallOfferDialogInjector> injectorProvider) {  
      return new InstallOfferDialogMembersInjector(analyticsManagerProvider, apiServiceProvider, adManagerProvider, injectorProvider);
  }

  @Override
  public void injectMembers(InstallOfferDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled with the same analytics provider that later sets
    // analyticsManager.
    DialogBuilderMembersInjector.injectAnalytics(instance, analyticsManagerProvider);
    instance.apiService = apiServiceProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.injectorProvider = injectorProvider;
  }
}
