/*
 * Single shared dismiss listener that each InstallOfferDialog sets in its constructor; it holds no
 * state, so one instance can serve every dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class InstallOfferDismissListener implements DialogInterface.OnDismissListener {
  private static final InstallOfferDismissListener INSTANCE = new InstallOfferDismissListener();
  private InstallOfferDismissListener() {
  }

  public static DialogInterface.OnDismissListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Nothing to do when the dialog is dismissed.
  }
}
