/*
 * Handles a tap on a denomination row in the group dialog. It looks up the denomination by
 * position and, if the profile can afford it, opens a single-denomination RewardDialogBuilder and
 * dismisses the group dialog. Every tap is logged with the denomination's USD price.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixdavel.android.core.model.GiftDenomination;

import java.util.Locale;

final class RewardGroupItemClickListener implements AdapterView.OnItemClickListener {
  private final RewardGroupDialogBuilder dialog;

  private RewardGroupItemClickListener(RewardGroupDialogBuilder dialog) {
    this.dialog = dialog;
  }

  public static AdapterView.OnItemClickListener create(RewardGroupDialogBuilder dialog) {
    return new RewardGroupItemClickListener(dialog);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row position indexes vendor.denominations directly, which is the same list build() gave
    // the adapter.
    GiftDenomination denomination = dialog.vendor.denominations.get(position);
    // Example: 500 credits against a price of 500 gives 0, so the dialog opens. With 499 credits
    // nothing opens and the group dialog stays.
    if ((dialog.deviceProfile.creditCount - denomination.creditsPrice) >= 0) {
      new RewardDialogBuilder(dialog.activity, dialog.vendor, denomination, dialog.deviceProfile,
          dialog.selectedListener).build().show();
      dialog.dialog.dismiss();
    }
    // Logged for affordable and unaffordable taps alike. Locale.US fixes the decimal point, so a
    // price of 5 is logged as "5.00".
    dialog.analyticsManager.getAppTracker().rewardDenomination(String.format(Locale.US, "%.2f", denomination.usdPrice));
  }
}
