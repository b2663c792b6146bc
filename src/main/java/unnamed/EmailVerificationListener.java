/*
 * Adapts EmailVerificationBlock's listener to MainActivity. Each verification state change is
 * passed unchanged to MainActivity.setInviteBlockVisibility together with the held activity, which
 * the listener keeps referenced for its whole life.
 */
package unnamed;

import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.widgets.EmailVerificationBlock;

public final class EmailVerificationListener implements EmailVerificationBlock.Listener {
   private final MainActivity activity;

   public static EmailVerificationBlock.Listener create(MainActivity activity) {
      return new EmailVerificationListener(activity);
   }

   private EmailVerificationListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onVerificationChanged(int state) {
      MainActivity.setInviteBlockVisibility(this.activity, state);
   }
}
