package unnamed;

import android.view.View;

/**
 * Action button handler of two dialogs: a TimedOfferDialog's click opens its offer; a
 * RequestAppUsagePermissionDialog's click goes to openUsageSettings, which opens settings and
 * starts polling for access.
 */
final class ActionClickListener implements View.OnClickListener {
  private final TimedOfferDialog offerDialog;

  private final RequestAppUsagePermissionDialog dialog;

  private ActionClickListener(TimedOfferDialog offerDialog) {
    this.offerDialog = offerDialog;
    this.dialog = null;
  }

  private ActionClickListener(RequestAppUsagePermissionDialog dialog) {
    this.offerDialog = null;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TimedOfferDialog offerDialog) {
    return new ActionClickListener(offerDialog);
  }

  public static View.OnClickListener createClickListener(final RequestAppUsagePermissionDialog dialog) {
    return new ActionClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    if (offerDialog != null) {
      offerDialog.openOffer();
    } else {
      dialog.openUsageSettings();
    }
  }
}
