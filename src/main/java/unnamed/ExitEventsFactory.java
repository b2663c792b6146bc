/*
 * Dagger factory for ExitEvents. It holds a members injector and a provider for each of the three
 * constructor arguments. On every get() it reads each provider, builds a new ExitEvents and then
 * runs members injection on it. Because nothing is cached, callers receive a new object each time
 * unless this factory is wrapped.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExitEventsFactory implements Factory<ExitEvents> {
  /**
   * Fixed to true in the static block, so the constructor's null checks never raise an error.
   */
  private static final boolean assertionsDisabled;
  private final MembersInjector<ExitEvents> membersInjector;
  private final Provider<FirebaseAnalytics> analyticsProvider;
  private final Provider<MixpanelAPI> appAnalyticsProvider;
  private final Provider<DeviceInfoFields> configProvider;

  static {
    assertionsDisabled = true;
  }

  public ExitEventsFactory(MembersInjector<ExitEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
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

  public static Factory<ExitEvents> create(MembersInjector<ExitEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
    return new ExitEventsFactory(memberinjector, provider, provider1, provider2);
  }

  /**
   * Delegates to provide(); no result is kept between calls.
   */
  public ExitEvents get() {
    return provide();
  }

  public ExitEvents provide() {
    ExitEvents instance = new ExitEvents(analyticsProvider.get(), appAnalyticsProvider.get(), configProvider.get());
    // Runs after construction so that injected members apply to a fully built instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
