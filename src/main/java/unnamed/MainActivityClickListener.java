/*
 * View click listener that forwards each click, with the clicked view, to
 * MainActivity.onInviteFriendsClick for the activity given to create.
 */
package unnamed;

import android.view.View;

import com.ixdavel.android.app.ui.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
   private final MainActivity activity;

   private MainActivityClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(MainActivity activity) {
      return new MainActivityClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      MainActivity.onInviteFriendsClick(this.activity, view);
   }
}
