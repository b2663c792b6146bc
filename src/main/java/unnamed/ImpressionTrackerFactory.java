/*
 * Dagger factory for ImpressionTracker. newInstance calls the constructor with values from four
 * providers, then runs the members injector on the new object. Every get builds a fresh tracker
 * with an empty set of sent impressions.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImpressionTrackerFactory implements Factory<ImpressionTracker> {

  /**
   * Always true, so none of the constructor's null checks throw; a null provider fails only when
   * newInstance calls get on it.
   */
  private static final boolean assertionsOff = true;

  /**
   * Fills injectable fields and methods after construction, so they are still unset while the
   * ImpressionTracker constructor runs.
   */
  private final MembersInjector<ImpressionTracker> membersInjector;

  /**
   * Despite its name, this provider yields the FirebaseAnalytics client; analyticsServiceProvider
   * yields the Mixpanel client.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<MixpanelAPI> analyticsServiceProvider;

  private final Provider<DeviceInfoFields> featureFlagsProvider;
  /**
   * Yields the ApiService that sends the impression ping requests.
   */
  private final Provider<ApiService> impressionApiProvider;

  public ImpressionTracker get() {
    return newInstance();
  }

  public ImpressionTrackerFactory(MembersInjector<ImpressionTracker> membersInjector, Provider<FirebaseAnalytics> analyticsProvider, Provider<MixpanelAPI> analyticsServiceProvider, Provider<DeviceInfoFields> featureFlagsProvider, Provider<ApiService> apiServiceProvider) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    } else {
      this.membersInjector = membersInjector;
      if (!assertionsOff && analyticsProvider == null) {
        throw new AssertionError();
      } else {
        this.analyticsProvider = analyticsProvider;
        if (!assertionsOff && analyticsServiceProvider == null) {
          throw new AssertionError();
        } else {
          this.analyticsServiceProvider = analyticsServiceProvider;
          if (!assertionsOff && featureFlagsProvider == null) {
            throw new AssertionError();
          } else {
            this.featureFlagsProvider = featureFlagsProvider;
            if (assertionsOff || apiServiceProvider != null) {
              this.impressionApiProvider = apiServiceProvider;
            } else {
              throw new AssertionError();
            }
          }
        }
      }
    }
  }

  public ImpressionTracker newInstance() {
    ImpressionTracker instance = new ImpressionTracker(this.analyticsProvider.get(), this.analyticsServiceProvider.get(), this.featureFlagsProvider.get(), this.impressionApiProvider.get());
    // Member injection must follow construction; the tracker is returned only after both steps
    // complete.
    this.membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ImpressionTracker> create(MembersInjector<ImpressionTracker> membersInjector, Provider<FirebaseAnalytics> analyticsProvider, Provider<MixpanelAPI> analyticsServiceProvider, Provider<DeviceInfoFields> featureFlagsProvider, Provider<ApiService> apiServiceProvider) {
    return new ImpressionTrackerFactory(membersInjector, analyticsProvider, analyticsServiceProvider, featureFlagsProvider, apiServiceProvider);
  }
}
