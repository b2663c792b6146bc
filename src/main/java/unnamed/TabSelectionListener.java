/*
 * Bottom navigation listener that shows the selected position in the ViewPager without a page
 * animation. Returning true lets the bar accept the selection, including a reselection of the
 * current tab.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

final class TabSelectionListener implements AHBottomNavigation.OnTabSelectedListener {
   private final ViewPager viewPager;

   public static AHBottomNavigation.OnTabSelectedListener create(ViewPager viewPager) {
      return new TabSelectionListener(viewPager);
   }

   private TabSelectionListener(ViewPager viewPager) {
      this.viewPager = viewPager;
   }

   @Override
   public boolean onTabSelected(int position, boolean wasSelected) {
      this.viewPager.setCurrentItem(position, false);
      return true;
   }
}
