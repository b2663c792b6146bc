/*
 * Shared, stateless dismiss listener that each TimedOfferDialog sets in its constructor; its
 * single instance is created when the class loads.
 */
package unnamed;

import android.content.DialogInterface;

final class TimedOfferDismissListener implements DialogInterface.OnDismissListener {
  private static final TimedOfferDismissListener INSTANCE = new TimedOfferDismissListener();
  private TimedOfferDismissListener() {
  }

  public static DialogInterface.OnDismissListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Nothing to do when the dialog is dismissed.
  }
}
