/*
 * Serves as the Redeem button callback for RewardDialogBuilder. It forwards each click to the
 * builder's redeem with the activity, denomination and listener captured when it was created. The
 * clicked MaterialDialog and the button kind passed to onClick are not used.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.GiftDenomination;

final class RewardDialogBuilderDialogListener implements MaterialDialog.SingleButtonCallback {
  /**
   * Holds the builder, not the MaterialDialog that onClick receives.
   */
  private final RewardDialogBuilder dialog;

  private final BaseActivity activity;

  private final GiftDenomination denomination;

  private final RewardDialogBuilder.RewardSelectedListener listener;

  private RewardDialogBuilderDialogListener(RewardDialogBuilder dialog, BaseActivity activity,
      GiftDenomination denomination, RewardDialogBuilder.RewardSelectedListener listener) {
    this.dialog = dialog;
    this.activity = activity;
    this.denomination = denomination;
    this.listener = listener;
  }

  public static MaterialDialog.SingleButtonCallback create(RewardDialogBuilder dialog, BaseActivity activity,
      GiftDenomination denomination, RewardDialogBuilder.RewardSelectedListener listener) {
    return new RewardDialogBuilderDialogListener(dialog, activity, denomination, listener);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // this.dialog is needed because the parameter named dialog shadows the field.
    this.dialog.redeem(activity, denomination, listener);
  }
}
