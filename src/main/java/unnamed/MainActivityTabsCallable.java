package unnamed;

import com.ixdavel.android.app.ui.MainActivity;

/**
 * Each get call returns a fresh MainActivity.createBannerRefresh result for the held activity.
 */
public final class MainActivityTabsCallable implements Supplier {
   private final MainActivity activity;

   public static Supplier create(MainActivity activity) {
      return new MainActivityTabsCallable(activity);
   }

   private MainActivityTabsCallable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object get() {
      return MainActivity.createBannerRefresh(this.activity);
   }
}
