package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsLogger. get() and newTracker() build a new logger on every call,
 * each wrapping the current MixpanelAPI from the provider.
 */
public final class AnalyticsLoggerFactory implements Factory<AnalyticsLogger> {

  private static final boolean assertionsOff = true;

  private final Provider<MixpanelAPI> analyticsProvider;

  public AnalyticsLogger get() {
    return newTracker();
  }

  public AnalyticsLoggerFactory(Provider<MixpanelAPI> analyticsProvider) {
    // assertionsOff is always true, so this check never throws. A null provider is stored and
    // fails only when newTracker() runs.
    if (!assertionsOff && analyticsProvider == null) {
      throw new AssertionError();
    } else {
      this.analyticsProvider = analyticsProvider;
    }
  }

  public AnalyticsLogger newTracker() {
    return new AnalyticsLogger(this.analyticsProvider.get());
  }

  public static Factory<AnalyticsLogger> create(Provider<MixpanelAPI> analyticsProvider) {
    return new AnalyticsLoggerFactory(analyticsProvider);
  }
}
