/*
 * Builds the Mixpanel tracker through AppModule.provideTracker from the Application and the
 * DeviceInfoFields config supplied by its providers. The config is resolved at each get() and its
 * analytics token is read at that call, so a call made after the token changes passes the new
 * token. MixpanelAPI.getInstance may hand back an existing instance for the same token. A null
 * result makes checkNotNull throw NullPointerException.
 */
package unnamed;

import android.app.Application;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<MixpanelAPI> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DeviceInfoFields> appConfigProvider;

  public TrackerFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DeviceInfoFields> appConfigProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public MixpanelAPI get() {
    return Preconditions.checkNotNull(
        module.provideTracker(applicationProvider.get(), appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelAPI> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DeviceInfoFields> appConfigProvider) {
    return new TrackerFactory(module, applicationProvider, appConfigProvider);
  }
}
