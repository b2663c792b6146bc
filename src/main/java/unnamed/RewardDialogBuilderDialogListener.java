package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.GiftDenomination;

/**
 * Positive-button callback for RewardDialogBuilder. It ignores the dialog and button it receives
 * and calls redeem with the activity, denomination and listener captured at creation.
 */
final class RewardDialogBuilderDialogListener implements az.j {
  private final RewardDialogBuilder dialog;

  private final BaseActivity activity1;

  private final GiftDenomination denomination;

  private final RewardDialogBuilder.RewardSelectedListener listener;

  private RewardDialogBuilderDialogListener(RewardDialogBuilder dialog, BaseActivity activity1,
      GiftDenomination denomination, RewardDialogBuilder.RewardSelectedListener listener) {
    this.dialog = dialog;
    this.activity1 = activity1;
    this.denomination = denomination;
    this.listener = listener;
  }

  public static az.j create(RewardDialogBuilder dialog, BaseActivity activity,
      GiftDenomination denomination, RewardDialogBuilder.RewardSelectedListener listener) {
    return new RewardDialogBuilderDialogListener(dialog, activity, denomination, listener);
  }

  @Override
  public void a(az dialog, av which) {
    this.dialog.redeem(activity1, denomination, listener);
  }
}
