/*
 * Dagger factory that builds an AnalyticsManager from fifteen providers, one for each constructor
 * parameter. The constructor, or the static create method, stores the providers. get delegates to
 * newInstance, which takes one value from each provider and passes them in constructor order.
 * Nothing is cached: every get produces a fresh AnalyticsManager, which starts its own
 * HandlerThread and registers itself as an observer on the AdManager's profile store.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {

  /**
   * Fixed at true, so no null check in the constructor can throw: every condition of the form
   * !assertionsOff && p == null is false, and assertionsOff || p != null is true.
   */
  private static final boolean assertionsOff = true;

  private final Provider<ClickEvents> appTrackerProvider;

  private final Provider<ImpressionTracker> impressionTrackerProvider;

  private final Provider<RefreshTracker> refreshTrackerProvider;

  private final Provider<AppUsageEvents> offerTrackerProvider;

  private final Provider<RateUsTracker> rateUsTrackerProvider;

  private final Provider<ExitEvents> exitTrackerProvider;

  private final Provider<ScreenTracker> screenTrackerProvider;

  private final Provider<InstallTracker> installTrackerProvider;

  private final Provider<ConversionEvents> conversionTrackerProvider;

  private final Provider<AnalyticsLogger> trackerProvider;

  private final Provider<Preferences> preferencesProvider;
  /**
   * Supplies the Mixpanel client, which the manager keeps in its package-private analytics field.
   */
  private final Provider<MixpanelAPI> analyticsProvider;

  /**
   * Supplies the DeviceInfoFields whose isDebuggable result decides the Appsee and advertising ID
   * setup.
   */
  private final Provider<DeviceInfoFields> featureFlagsProvider;

  /**
   * Supplies the AdManager whose profile store the new manager observes; AnalyticsManager does not
   * keep the AdManager itself.
   */
  private final Provider<AdManager> profileManagerProvider;

  /**
   * Supplies the FirebaseAnalytics client used for the user ID and user properties.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  @Override
  public AnalyticsManager get() {
    return newInstance();
  }

  public AnalyticsManagerFactory(Provider<ClickEvents> appTrackerProvider, Provider<ImpressionTracker> impressionTrackerProvider, Provider<RefreshTracker> refreshTrackerProvider, Provider<AppUsageEvents> offerTrackerProvider, Provider<RateUsTracker> rateUsTrackerProvider, Provider<ExitEvents> exitTrackerProvider, Provider<ScreenTracker> screenTrackerProvider, Provider<InstallTracker> installTrackerProvider, Provider<ConversionEvents> conversionTrackerProvider, Provider<AnalyticsLogger> trackerProvider, Provider<Preferences> preferencesProvider, Provider<MixpanelAPI> analyticsProvider, Provider<DeviceInfoFields> featureFlagsProvider, Provider<AdManager> profileManagerProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // Providers are assigned in parameter order inside the nested chain. Because assertionsOff is
    // true, no branch throws: a null provider is stored as it is and fails with a
    // NullPointerException only when newInstance calls get on it.
    if (!assertionsOff && appTrackerProvider == null) {
      throw new AssertionError();
    } else {
      this.appTrackerProvider = appTrackerProvider;
      if (!assertionsOff && impressionTrackerProvider == null) {
        throw new AssertionError();
      } else {
        this.impressionTrackerProvider = impressionTrackerProvider;
        if (!assertionsOff && refreshTrackerProvider == null) {
          throw new AssertionError();
        } else {
          this.refreshTrackerProvider = refreshTrackerProvider;
          if (!assertionsOff && offerTrackerProvider == null) {
            throw new AssertionError();
          } else {
            this.offerTrackerProvider = offerTrackerProvider;
            if (!assertionsOff && rateUsTrackerProvider == null) {
              throw new AssertionError();
            } else {
              this.rateUsTrackerProvider = rateUsTrackerProvider;
              if (!assertionsOff && exitTrackerProvider == null) {
                throw new AssertionError();
              } else {
                this.exitTrackerProvider = exitTrackerProvider;
                if (!assertionsOff && screenTrackerProvider == null) {
                  throw new AssertionError();
                } else {
                  this.screenTrackerProvider = screenTrackerProvider;
                  if (!assertionsOff && installTrackerProvider == null) {
                    throw new AssertionError();
                  } else {
                    this.installTrackerProvider = installTrackerProvider;
                    if (!assertionsOff && conversionTrackerProvider == null) {
                      throw new AssertionError();
                    } else {
                      this.conversionTrackerProvider = conversionTrackerProvider;
                      if (!assertionsOff && trackerProvider == null) {
                        throw new AssertionError();
                      } else {
                        this.trackerProvider = trackerProvider;
                        if (!assertionsOff && preferencesProvider == null) {
                          throw new AssertionError();
                        } else {
                          this.preferencesProvider = preferencesProvider;
                          if (!assertionsOff && analyticsProvider == null) {
                            throw new AssertionError();
                          } else {
                            this.analyticsProvider = analyticsProvider;
                            if (!assertionsOff && featureFlagsProvider == null) {
                              throw new AssertionError();
                            } else {
                              this.featureFlagsProvider = featureFlagsProvider;
                              if (!assertionsOff && profileManagerProvider == null) {
                                throw new AssertionError();
                              } else {
                                this.profileManagerProvider = profileManagerProvider;
                                // The same test as the ones above, written in positive form with
                                // the branches swapped.
                                if (assertionsOff || firebaseAnalyticsProvider != null) {
                                  this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
                                  return;
                                } else {
                                  throw new AssertionError();
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in constructor-parameter
   * order. If any provider throws, construction stops before AnalyticsManager's constructor runs,
   * so no HandlerThread is started and no observer is registered.
   */
  public AnalyticsManager newInstance() {
    return new AnalyticsManager(this.appTrackerProvider.get(), this.impressionTrackerProvider.get(), this.refreshTrackerProvider.get(), this.offerTrackerProvider.get(), this.rateUsTrackerProvider.get(), this.exitTrackerProvider.get(), this.screenTrackerProvider.get(), this.installTrackerProvider.get(), this.conversionTrackerProvider.get(), this.trackerProvider.get(), this.preferencesProvider.get(), this.analyticsProvider.get(), this.featureFlagsProvider.get(), this.profileManagerProvider.get(), this.firebaseAnalyticsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the return type exposes only the Factory
   * interface with its get method.
   */
  public static Factory<AnalyticsManager> create(Provider<ClickEvents> appTrackerProvider, Provider<ImpressionTracker> impressionTrackerProvider, Provider<RefreshTracker> refreshTrackerProvider, Provider<AppUsageEvents> offerTrackerProvider, Provider<RateUsTracker> rateUsTrackerProvider, Provider<ExitEvents> exitTrackerProvider, Provider<ScreenTracker> screenTrackerProvider, Provider<InstallTracker> installTrackerProvider, Provider<ConversionEvents> conversionTrackerProvider, Provider<AnalyticsLogger> trackerProvider, Provider<Preferences> preferencesProvider, Provider<MixpanelAPI> analyticsProvider, Provider<DeviceInfoFields> featureFlagsProvider, Provider<AdManager> profileManagerProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsManagerFactory(appTrackerProvider, impressionTrackerProvider, refreshTrackerProvider, offerTrackerProvider, rateUsTrackerProvider, exitTrackerProvider, screenTrackerProvider, installTrackerProvider, conversionTrackerProvider, trackerProvider, preferencesProvider, analyticsProvider, featureFlagsProvider, profileManagerProvider, firebaseAnalyticsProvider);
  }
}
