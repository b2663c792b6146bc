/*
 * Dagger members injector that fills the fragment's five injected fields from their providers.
 * create builds one, and injectMembers delegates to injectFragment. injectFragment rejects null,
 * runs the base-fragment injection with the analytics provider, and then takes one instance from
 * each provider into the matching field. The fragment reaches this through the application
 * component in onAttach.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveTimedOffersFragmentMembersInjector implements MembersInjector<ActiveTimedOffersFragment> {
  private final Provider<AnalyticsManager> trackerProvider;
  private final Provider<ApiService> apiProvider;
  private final Provider<AdManager> dataManagerProvider;
  private final Provider<DeviceInfoFields> dataStoreProvider;
  private final Provider<AppUsageScheduler> sessionManagerProvider;

  public ActiveTimedOffersFragmentMembersInjector(Provider<AnalyticsManager> trackerProvider, Provider<ApiService> apiProvider, Provider<AdManager> dataManagerProvider, Provider<DeviceInfoFields> dataStoreProvider, Provider<AppUsageScheduler> sessionManagerProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails later, at get.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ActiveTimedOffersFragment> create(Provider<AnalyticsManager> trackerProvider, Provider<ApiService> apiProvider, Provider<AdManager> dataManagerProvider, Provider<DeviceInfoFields> dataStoreProvider, Provider<AppUsageScheduler> sessionManagerProvider) {  
      return new ActiveTimedOffersFragmentMembersInjector(trackerProvider, apiProvider, dataManagerProvider, dataStoreProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(ActiveTimedOffersFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ActiveTimedOffersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first; the tracker provider is asked again below, so its get
    // runs twice for each injection.
    BaseFragmentMembersInjector.injectServices(instance, trackerProvider);
    // Each get runs at injection time, so the fragment keeps the instances the providers gave when
    // it attached.
    instance.apiService = apiProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.tracker = trackerProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }
}
