/*
 * Each redeemed gift makes the held MainActivity start GiftDetailsActivity with the gift's id and
 * true as the second argument. create takes the activity, which the listener keeps referenced for
 * its own life.
 */
package unnamed;

import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.redeem.GiftDetailsActivity;
import com.ixdavel.android.core.model.RedeemedGift;

/**
 * The selected-reward listener of MainActivity.openDenomination: opens the details of each gift
 * redeemed there.
 */
public final class RedeemedGiftListener implements RewardDialogBuilder.RewardSelectedListener {
   private final MainActivity activity;

   public static RewardDialogBuilder.RewardSelectedListener create(MainActivity listener) {
      return new RedeemedGiftListener(listener);
   }

   private RedeemedGiftListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRedeemed(RedeemedGift gift) {
      activity.startActivity(GiftDetailsActivity.createIntent(gift.id, true));
   }
}
