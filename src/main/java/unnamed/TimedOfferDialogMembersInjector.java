/*
 * Dagger members injector for TimedOfferDialog that stores five providers. On each injectMembers
 * call it runs the dialog base's analytics injection, then fills the dialog's own fields. Field
 * names do not match provider types one to one: the AdManager provider fills profile and the
 * click-helper provider fills installHandler.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimedOfferDialogMembersInjector implements MembersInjector<TimedOfferDialog> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<TimedOffersClickHelper> clickHelperProvider;

  /**
   * These null checks are Java asserts and run only when assertions are enabled.
   */
  public TimedOfferDialogMembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AdManager> adManagerProvider, Provider<Preferences> preferencesProvider, Provider<TimedOffersClickHelper> clickHelperProvider) {
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert clickHelperProvider != null;
    this.clickHelperProvider = clickHelperProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<TimedOfferDialog> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AdManager> adManagerProvider, Provider<Preferences> preferencesProvider, Provider<TimedOffersClickHelper> clickHelperProvider) {
    return new TimedOfferDialogMembersInjector(analyticsManagerProvider, apiServiceProvider, adManagerProvider, preferencesProvider, clickHelperProvider);
  }

  /**
   * Rejects a null dialog before touching any provider. Each get() result is assigned as returned,
   * so whether fields share instances depends on the providers' scopes.
   */
  @Override
  public void injectMembers(TimedOfferDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared dialog base is injected first, then this class's fields. The analytics provider
    // is read twice, once here and once for analyticsManager.
    DialogBuilderMembersInjector.injectAnalytics(instance, analyticsManagerProvider);
    instance.apiService = apiServiceProvider.get();
    instance.profile = adManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.installHandler = clickHelperProvider.get();
  }
}
