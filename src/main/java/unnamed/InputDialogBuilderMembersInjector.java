/*
 * Dagger members injector for InputDialogBuilder: it fills the base builder's analytics, then the
 * service and app-state fields, from the stored providers.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputDialogBuilderMembersInjector implements MembersInjector<InputDialogBuilder> {
  private final Provider<AnalyticsManager> appStateProvider;
  private final Provider<ApiService> apiServiceProvider;

  @SuppressWarnings("unchecked")
  public InputDialogBuilderMembersInjector(
      Provider<AnalyticsManager> appStateProvider, Provider<ApiService> apiServiceProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider surfaces at injection
    // time.
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
  }

  public static MembersInjector<InputDialogBuilder> create(
      Provider<AnalyticsManager> appStateProvider, Provider<ApiService> apiServiceProvider) {
    return new InputDialogBuilderMembersInjector(appStateProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(InputDialogBuilder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same app-state provider is read twice, once for the base builder's analytics and once
    // for appState; whether both get one object depends on the provider's scope.
    DialogBuilderMembersInjector.injectAnalytics(instance, appStateProvider);
    instance.apiService = apiServiceProvider.get();
    instance.appState = appStateProvider.get();
  }
}
