/*
 * Dagger members injector for EditEmailDialog. It holds one provider per dependency, and
 * injectMembers sets the base builder's analytics first, then the service field.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEmailDialogMembersInjector implements MembersInjector<EditEmailDialog> {
  private final Provider<AnalyticsManager> appStateProvider;
  private final Provider<ApiService> userServiceProvider;

  @SuppressWarnings("unchecked")
  public EditEmailDialogMembersInjector(
      Provider<AnalyticsManager> appStateProvider, Provider<ApiService> userServiceProvider) {  
    // These asserts run only with assertions enabled; without them a null provider fails later,
    // inside injectMembers.
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;  
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;  
  }

  public static MembersInjector<EditEmailDialog> create(
      Provider<AnalyticsManager> appStateProvider, Provider<ApiService> userServiceProvider) {
    return new EditEmailDialogMembersInjector(appStateProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(EditEmailDialog instance) {
    // A null instance fails fast with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DialogBuilderMembersInjector.injectAnalytics(instance, appStateProvider);
    instance.userService = userServiceProvider.get();
  }
}
