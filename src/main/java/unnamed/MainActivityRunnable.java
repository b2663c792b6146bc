/*
 * Runnable bound to a MainActivity, obtainable only through create, for code that accepts a
 * Runnable. The activity stays referenced until the runnable is dropped.
 */
package unnamed;

import com.ixdavel.android.app.ui.MainActivity;

/**
 * Each run calls MainActivity.showConsentDialog on the held activity.
 */
public final class MainActivityRunnable implements Runnable {
   private final MainActivity activity;

   public static Runnable create(MainActivity activity) {
      return new MainActivityRunnable(activity);
   }

   private MainActivityRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      MainActivity.showConsentDialog(this.activity);
   }
}
