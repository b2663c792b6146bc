/*
 * Dagger factory for ConversionEvents. The constructor stores the members injector and the three
 * providers. get() and provide() both construct a new ConversionEvents from fresh provider values
 * and then inject its members. The factory keeps no instance between calls, so repeated calls
 * return distinct objects unless a scoping wrapper is placed around it.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversionEventsFactory implements Factory<ConversionEvents> {
  /**
   * Set to true once in the static block, which turns off the constructor's null checks.
   */
  private static final boolean assertionsDisabled;
  private final MembersInjector<ConversionEvents> membersInjector;
  private final Provider<FirebaseAnalytics> analyticsProvider;
  private final Provider<MixpanelAPI> appAnalyticsProvider;
  private final Provider<DeviceInfoFields> configProvider;

  static {
    assertionsDisabled = true;
  }

  public ConversionEventsFactory(MembersInjector<ConversionEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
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
   * Static creation method; it forwards its arguments to the constructor unchanged.
   */
  public static Factory<ConversionEvents> create(MembersInjector<ConversionEvents> memberinjector, Provider<FirebaseAnalytics> provider, Provider<MixpanelAPI> provider1, Provider<DeviceInfoFields> provider2) {
    return new ConversionEventsFactory(memberinjector, provider, provider1, provider2);
  }

  public ConversionEvents get() {
    return provide();
  }

  public ConversionEvents provide() {
    ConversionEvents instance = new ConversionEvents(analyticsProvider.get(), appAnalyticsProvider.get(), configProvider.get());
    // Members injection must follow construction, because it operates on the instance the
    // constructor returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
