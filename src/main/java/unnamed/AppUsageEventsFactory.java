/*
 * Dagger factory that creates AppUsageEvents on demand. The constructor stores a members injector
 * and one provider for each constructor argument. Each get() pulls a fresh value from every
 * provider, constructs a new AppUsageEvents, then runs the members injector on it. The factory
 * itself caches nothing.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUsageEventsFactory implements Factory<AppUsageEvents> {
  /**
   * Set to true in the static block, so the null checks in the constructor do not throw.
   */
  private static final boolean assertionsDisabled;
  private final MembersInjector<AppUsageEvents> membersInjector;
  private final Provider<FirebaseAnalytics> analyticsProvider;
  private final Provider<MixpanelAPI> appAnalyticsProvider;
  private final Provider<DeviceInfoFields> configProvider;

  static {
    assertionsDisabled = true;
  }

  public AppUsageEventsFactory(MembersInjector<AppUsageEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
    if (!assertionsDisabled && memberinjector == null) {
      throw new AssertionError();
    }
    membersInjector = memberinjector;
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    analyticsProvider = provider;
    if (!assertionsDisabled && provider1 == null) {
      throw new AssertionError();
    }
    appAnalyticsProvider = provider1;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    } else {
      configProvider = provider2;
      return;
    }
  }

  /**
   * Static entry point used in place of the constructor; it only forwards its arguments.
   */
  public static Factory<AppUsageEvents> create(MembersInjector<AppUsageEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
    return new AppUsageEventsFactory(memberinjector, provider, provider1, provider2);
  }

  public AppUsageEvents get() {
    return provide();
  }

  public AppUsageEvents provide() {
    // The three providers are read in constructor-argument order, once per call.
    AppUsageEvents instance = new AppUsageEvents(analyticsProvider.get(), appAnalyticsProvider.get(), configProvider.get());
    // Members injection runs only after construction, so injected fields or methods see a fully
    // built object. Each call returns a distinct instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
