/*
 * Dagger members injector for SplashActivity that only fills fields handled by
 * BaseActivityMembersInjector. The constructor or create stores the four providers, and
 * injectMembers forwards to injectFields. After a null check, injectFields hands each provider to
 * its matching base-activity method, in a fixed sequence.
 */
package unnamed;

import com.ixdavel.android.app.ui.splash.SplashActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MixpanelAPI> analyticsProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<AnalyticsManager> walletProvider;

  public SplashActivityInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> walletProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null provider is kept as
    // is.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert walletProvider != null;
    this.walletProvider = walletProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectFields(instance);
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<MixpanelAPI> analyticsProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<AnalyticsManager> walletProvider) {
    return new SplashActivityInjector(apiServiceProvider, analyticsProvider, configStoreProvider, walletProvider);
  }

  public void injectFields(SplashActivity instance) {
    // A null target fails with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same four calls open SharingV2ActivityInjector.injectFields, so base-activity injection
    // stays consistent between the two.
    BaseActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivityMembersInjector.injectConfigStore(instance, configStoreProvider);
    BaseActivityMembersInjector.injectAnalyticsManager(instance, walletProvider);
  }
}
