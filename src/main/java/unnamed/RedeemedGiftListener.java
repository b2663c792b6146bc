package unnamed;

import com.ixdavel.android.app.ui.MainActivity$5;
import com.ixdavel.android.core.model.RedeemedGift;

/**
 * Passes each selected gift to MainActivity$5.onGiftRedeemed together with the held MainActivity$5
 * instance.
 */
public final class RedeemedGiftListener implements GiftRedemption.RewardSelectedListener {
   private final MainActivity$5 activity;

   public static GiftRedemption.RewardSelectedListener create(MainActivity$5 listener) {
      return new RedeemedGiftListener(listener);
   }

   private RedeemedGiftListener(MainActivity$5 activity) {
      this.activity = activity;
   }

   @Override
   public void onRewardSelected(RedeemedGift gift) {
      MainActivity$5.onGiftRedeemed(this.activity, gift);
   }
}
