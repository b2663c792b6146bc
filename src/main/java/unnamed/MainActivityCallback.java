/*
 * Binds a MainActivity to a CallbackHost listener so that the host's action reaches the activity's
 * static handler. Instances come only from create, and the activity reference is fixed for the
 * listener's life.
 */
package unnamed;

import com.ixdavel.android.app.ui.MainActivity;

/**
 * Each onAction call runs MainActivity.onLogoutConfirmed on the held activity.
 */
public final class MainActivityCallback implements CallbackHost.Listener {
   private final MainActivity activity;

   public static CallbackHost.Listener create(MainActivity activity) {
      return new MainActivityCallback(activity);
   }

   private MainActivityCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAction() {
      MainActivity.onLogoutConfirmed(this.activity);
   }
}
