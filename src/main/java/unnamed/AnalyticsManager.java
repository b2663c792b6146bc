/*
 * Central analytics hub. It holds the singleton trackers for other code to fetch, turns device
 * profile data into Firebase user properties and Mixpanel super properties, sets up AppsFlyer, and
 * limits how long an Appsee session may be held open. The constructor registers it with the
 * profile store, so onDeviceProfileUpdate may fire from then on. initialize must be called with
 * the Application; the advertising ID lookup and the Appsee listener are set up only in debuggable
 * builds. The keep-alive flag is shared by setSessionKeepAlive, the Appsee listener and
 * SessionCloser, which runs on a dedicated handler thread.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.appsee.Appsee;
import com.appsee.AppseeListener;
import com.appsee.AppseeScreenDetectedInfo;
import com.appsee.AppseeSessionEndedInfo;
import com.appsee.AppseeSessionEndingInfo;
import com.appsee.AppseeSessionStartedInfo;
import com.appsee.AppseeSessionStartingInfo;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.MixpanelSuperProperties;
import com.ixdavel.android.core.model.observer.DeviceProfileObserver;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AnalyticsManager implements DeviceProfileObserver {

  private final ClickEvents appTracker;

  private final ImpressionTracker impressionTracker;

  private final RefreshTracker refreshTracker;

  private final AppUsageEvents offerTracker;

  private final RateUsTracker rateUsTracker;

  private final ExitEvents exitTracker;

  private final ScreenTracker screenTracker;

  private final InstallTracker installTracker;

  private final ConversionEvents conversionTracker;

  private final AnalyticsLogger tracker;

  private final Preferences preferences;
  /**
   * Package-private so AdvertisingIdLoader can identify the Mixpanel user directly.
   */
  final MixpanelAPI analytics;

  private final DeviceInfoFields featureFlags;

  private final FirebaseAnalytics firebaseAnalytics;

  /**
   * Read by the Appsee listener and written by callers and by SessionCloser on the handler thread;
   * volatile makes each write visible across those threads.
   */
  private volatile boolean sessionKeepAlive = false;

  private Handler handler;
  /**
   * A single shared instance, because removeCallbacks can only cancel the exact Runnable object
   * that was posted.
   */
  private final Runnable closeSessionTask;

  /**
   * 3 * 60 * 1000 = 180000 ms: a kept-alive session is closed three minutes after
   * setSessionKeepAlive(true) unless a false call cancels it first.
   */
  private final int sessionTimeoutMs = 3 * 60 * 1000;

  @Inject
  public AnalyticsManager(
          ClickEvents appTracker,
          ImpressionTracker impressionTracker,
          RefreshTracker refreshTracker,
          AppUsageEvents offerTracker,
          RateUsTracker rateUsTracker,
          ExitEvents exitTracker,
          ScreenTracker screenTracker,
          InstallTracker installTracker,
          ConversionEvents conversionTracker,
          AnalyticsLogger tracker,
          Preferences preferences,
          MixpanelAPI analytics,
          DeviceInfoFields featureFlags,
          AdManager adManager,
          FirebaseAnalytics firebaseAnalytics) {

    closeSessionTask = SessionCloser.create(this);
    this.appTracker = appTracker;
    this.impressionTracker = impressionTracker;
    this.refreshTracker = refreshTracker;
    this.offerTracker = offerTracker;
    this.rateUsTracker = rateUsTracker;
    this.exitTracker = exitTracker;
    this.screenTracker = screenTracker;
    this.installTracker = installTracker;
    this.conversionTracker = conversionTracker;
    this.tracker = tracker;
    this.preferences = preferences;
    this.analytics = analytics;
    this.featureFlags = featureFlags;
    this.firebaseAnalytics = firebaseAnalytics;

    // From here on the profile store may call onDeviceProfileUpdate; that method only uses fields
    // that are already assigned above.
    adManager.getProfileStore().addObserver(this);

    // Looper thread that runs closeSessionTask; every AnalyticsManager that is constructed starts
    // another one.
    HandlerThread thread = new HandlerThread("AppseeDelayedSessionClosingThread");
    thread.start();

    handler = new Handler(thread.getLooper());
  }

  public void initialize(Application application) {
    AppsFlyerLib.getInstance().setDebugLog(false);
    // The dev key and the GCM sender number come from string resources. Conversion callbacks go to
    // LoggingListener.
    AppsFlyerLib.getInstance().init(application.getResources().getString(R.string.appsflyer_dev_key), new LoggingListener(), application.getApplicationContext());
    AppsFlyerLib.getInstance().setGCMProjectNumber(IxdavelApp.getInstance().getResources().getString(R.string.gcm_sender_id));

    // In these files, AppsFlyer tracking is started only by AdvertisingIdLoader. When isDebuggable
    // is false, AppsFlyer is initialised but not started here, and no Appsee listener is added.
    if (featureFlags.isDebuggable()) {
      new Thread(AdvertisingIdLoader.create(this, application)).start();
      Appsee.addAppseeListener(new AppseeListener() {


        @Override public void onAppseeSessionStarting(AppseeSessionStartingInfo info) {
          // Puts an Appsee session link on Crashlytics so crash reports point to the recorded
          // session.
          String url = Appsee.generate3rdPartyId("Crashlytics", false);

          Crashlytics.getInstance().core.setString("AppseeSessionUrl",
                  "https://dashboard.appsee.com/3rdparty/crashlytics/" + url);
        }

        @Override public void onAppseeSessionEnding(AppseeSessionEndingInfo info) {
          // While keep-alive is set, Appsee is told not to end the session.
          info.setShouldEndSession(!sessionKeepAlive);
        }

        @Override public void onAppseeSessionStarted(AppseeSessionStartedInfo appseeSessionStartedInfo) {

        }

        @Override public void onAppseeSessionEnded(AppseeSessionEndedInfo appseeSessionEndedInfo) {

        }

        @Override public void onAppseeScreenDetected(AppseeScreenDetectedInfo appseeScreenDetectedInfo) {

        }
      });
    }

  }

  public ClickEvents getAppTracker() {
    return this.appTracker;
  }

  public ImpressionTracker getImpressionTracker() {
    return impressionTracker;
  }

  public RefreshTracker getRefreshTracker() {
    return this.refreshTracker;
  }

  public AppUsageEvents getOfferTracker() {
    return this.offerTracker;
  }

  public RateUsTracker getRateUsTracker() {
    return this.rateUsTracker;
  }

  public ExitEvents getExitTracker() {
    return exitTracker;
  }

  public ScreenTracker getScreenTracker() {
    return screenTracker;
  }

  public InstallTracker getInstallTracker() {
    return installTracker;
  }

  public ConversionEvents getConversionTracker() {
    return conversionTracker;
  }

  public AnalyticsLogger getTracker() {
    return tracker;
  }

  public void trackEvent(String name) {

    // Aliasing runs once, guarded by the preferences flag. The first call aliases name to the
    // current Mixpanel identity and flushes so the alias is sent before identify switches to it.
    // Example: trackEvent("u1") aliases and then identifies as u1; a later trackEvent("u2") only
    // identifies as u2.
    if (!preferences.isUserAliased()) {
      analytics.alias(name, null);
      analytics.flush();
      preferences.setUserAliased(true);
    }

    analytics.identify(name);
    analytics.getPeople().identify(name);
  }

  @Override public void onDeviceProfileUpdate(DeviceProfile deviceProfile) {
    // The share token becomes the Firebase user ID and, in debuggable builds, the Appsee user ID.
    firebaseAnalytics.setUserId(deviceProfile.shareToken);

    if (featureFlags.isDebuggable()) {
      Appsee.setUserId(deviceProfile.shareToken);
    }

    // Super properties configuration.
    MixpanelSuperProperties superProperties =
        deviceProfile.mixpanelSuperProperties;
    sendSuperProperties(superProperties);
  }

  /**
   * A null object sends nothing. Four fields are skipped when null; the others are always sent, so
   * each update overwrites their earlier values.
   */
  private void sendSuperProperties(@Nullable MixpanelSuperProperties superProps) {
    if (superProps != null) {
      if (superProps.gaid != null) {
        setSuperProperty("gaid", superProps.gaid);
      }
      setSuperProperty("conversions_made", superProps.conversionsMade);
      setSuperProperty("users_referred", superProps.usersReferred);
      setSuperProperty("ref_earned_credits", superProps.referralsEarnedCredits);
      if (superProps.lastUserReferredAt != null) {
        setSuperProperty("last_user_referred_at", superProps.lastUserReferredAt);
      }
      setSuperProperty("user_invited", superProps.invited);
      setSuperProperty("cards_redeemed", superProps.cardsRedeemed);
      setSuperProperty("usd_redeemed", superProps.usdRedeemed);
      if (superProps.lastCardRedeemedAt != null) {
        setSuperProperty("last_card_redeemed_at", superProps.lastCardRedeemedAt);
      }
      if (superProps.signupMethod != null) {
        setSuperProperty("signup_method", superProps.signupMethod);
      }
    }
  }

  public void setSuperProperty(final String property, @NonNull final Object value) {

    // Firebase takes strings, so value + "" converts the value; for example 12 becomes "12".
    // Mixpanel gets the original object in a one-entry map.
    firebaseAnalytics.setUserProperty(property, value + "");

    analytics.registerSuperPropertiesMap(new HashMap<String, Object>() {
      {
        put(property, value);
      }
    });
  }

  public void setSessionKeepAlive(boolean alive) {
    Timber.d("Appsee session keep alive is " + alive);
    this.sessionKeepAlive = alive;
    // Each true call posts another close; a false call removes every pending copy, including
    // copies posted by repeated true calls.
    if (this.sessionKeepAlive) {
      handler.postDelayed(closeSessionTask, sessionTimeoutMs);
    } else {
      handler.removeCallbacks(closeSessionTask);
    }
  }
}
