/*
 * Dagger factory for ClickEvents. It keeps a members injector plus providers for the Firebase,
 * Mixpanel and DeviceInfoFields arguments. Each get() reads every provider, constructs a new
 * ClickEvents and then injects its members. Nothing is cached, so any single-instance behaviour
 * must come from the code that wraps this factory.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClickEventsFactory implements Factory<ClickEvents> {
  /**
   * Fixed to true by the static block, so none of the constructor's null checks throw.
   */
  private static final boolean assertionsDisabled;
  private final MembersInjector<ClickEvents> membersInjector;
  private final Provider<FirebaseAnalytics> analyticsProvider;
  private final Provider<MixpanelAPI> appAnalyticsProvider;
  private final Provider<DeviceInfoFields> configProvider;

  static {
    assertionsDisabled = true;
  }

  public ClickEventsFactory(MembersInjector<ClickEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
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

  public static Factory<ClickEvents> create(MembersInjector<ClickEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
    return new ClickEventsFactory(memberinjector, provider, provider1, provider2);
  }

  /**
   * Delegates to provide(); every call builds a fresh instance.
   */
  public ClickEvents get() {
    return provide();
  }

  public ClickEvents provide() {
    ClickEvents instance = new ClickEvents(analyticsProvider.get(), appAnalyticsProvider.get(), configProvider.get());
    // Runs after the constructor, so injected members are set on an object that already holds its
    // analytics and config.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
