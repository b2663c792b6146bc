/*
 * Puts a MainActivity behind a raw Callable so that MainActivity.createBannerRefresh runs only
 * when call is invoked. create is the only way to build one.
 */
package unnamed;

import java.util.concurrent.Callable;

import com.ixdavel.android.app.ui.MainActivity;

/**
 * Each call returns a fresh MainActivity.createBannerRefresh result for the held activity.
 */
public final class MainActivityProfileCallable implements Callable {
   private final MainActivity activity;

   public static Callable create(MainActivity activity) {
      return new MainActivityProfileCallable(activity);
   }

   private MainActivityProfileCallable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object call() {
      // Because the Callable is raw, the result is typed Object and callers must cast it.
      return MainActivity.createBannerRefresh(this.activity);
   }
}
