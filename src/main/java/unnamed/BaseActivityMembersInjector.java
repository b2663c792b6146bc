/*
 * Fills the four injected fields of a BaseActivity from Dagger providers. injectMembers sets all
 * four in one pass, while each static inject method sets a single field. Injectors for subclasses
 * can therefore reuse those static methods for the inherited fields before setting their own. Each
 * provider's get() runs at injection time, not when the injector is built.
 */
package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private Provider<ApiService> apiServiceProvider;
  private Provider<MixpanelAPI> analyticsProvider;
  private Provider<ConfigStore> configStoreProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.configStoreProvider = configStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
  // Fails fast on null, with a clear message, instead of letting the first field assignment throw
  // a less descriptive NullPointerException.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    instance.apiService = apiServiceProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.configStore = configStoreProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Static, so subclass injectors can call it without an instance of this injector; the caller
   * supplies the provider.
   */
  public static void injectApiService(BaseActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectAnalytics(BaseActivity instance, Provider<MixpanelAPI> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectConfigStore(BaseActivity instance, Provider<ConfigStore> configStoreProvider) {
    instance.configStore = configStoreProvider.get();
  }

  public static void injectAnalyticsManager(BaseActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
