/*
 * Marks screen changes for Appsee. Each track method hands a fixed screen name to sendScreen,
 * which calls Appsee.startScreen only when the inherited config reports a debuggable build.
 * Nothing here calls trackEvent, so these screen names reach no other analytics service.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.appsee.Appsee;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScreenTracker extends EventTracker {

  @Inject
  public ScreenTracker(
      FirebaseAnalytics firebaseAnalytics,
      MixpanelAPI analytics,
      DeviceInfoFields deviceInfoFields) {
    super(firebaseAnalytics, analytics, deviceInfoFields);
  }

  public void trackLanding() {
    sendScreen("Landing");
  }

  public void trackSignIn() {
    sendScreen("SignIn");
  }

  public void trackSignUp() {
    sendScreen("SignUp");
  }

  public void trackDataCollection() {
    sendScreen("DataCollection");
  }

  public void trackAppsTab() {
    sendScreen("AppsTab");
  }

  public void trackActiveTab() {
    sendScreen("ActiveTab");
  }

  public void trackRedeemTab() {
    sendScreen("RedeemTab");
  }

  public void trackRedeemScreen() {
    sendScreen("RedeemScreen");
  }

  private void sendScreen(String screen) {
    // The same isDebuggable test that AnalyticsManager applies before it registers its Appsee
    // listener.
    if (config.isDebuggable()) {
      Appsee.startScreen(screen);
    }
  }

  @Override
  protected String getCategory() {
    return "Screen";
  }
}
