/*
 * Reads the Google advertising ID and, when one exists, hands it to Appsee and AppsFlyer, starts
 * AppsFlyer tracking, and identifies the Mixpanel user and people profile by it.
 * AnalyticsManager.initialize builds it through create and runs it on a new Thread.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.appsee.Appsee;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

final class AdvertisingIdLoader implements Runnable {
  private final AnalyticsManager manager;
  private final Application application;

  private AdvertisingIdLoader(AnalyticsManager manager, Application application) {
    this.manager = manager;
    this.application = application;
  }

  public static Runnable create(AnalyticsManager manager, Application application) {
    return new AdvertisingIdLoader(manager, application);
  }

  public void run() {
    try {
      // This is a blocking call, so it must run off the main thread. A null result or an empty ID
      // skips every step below.
      final AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);

      if (info != null) {
        String id = info.getId();
        if (!TextUtils.isEmpty(id)) {
          Appsee.set3rdPartyId("AppsFlyer", id, true);
          AppsFlyerLib.getInstance().setAdvertisingId(id);
          AppsFlyerLib.getInstance().startTracking(application);

          manager.analytics.identify(id);
          manager.analytics.getPeople().identify(id);
        }
      }
    } catch (Exception ex) {
      // Any exception is only logged, and the ID is simply left unset.
      Timber.e(ex, "");
    }
  }
}
