package unnamed;

import android.view.View;

/**
 * Action button handler of two dialogs: a TimedOfferDialog's click opens its offer; a
 * RequestAppUsagePermissionDialog's click goes to openUsageSettings, which opens settings and
 * starts polling for access.
 */
final class ActionClickListener implements View.OnClickListener {
  private final TimedOfferDialog fm;

  private final RequestAppUsagePermissionDialog dialog;

  private ActionClickListener(TimedOfferDialog finder) {
    this.fm = finder;
    this.dialog = null;
  }

  private ActionClickListener(RequestAppUsagePermissionDialog dialog) {
    this.fm = null;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TimedOfferDialog fm) {
    return new ActionClickListener(fm);
  }

  public static View.OnClickListener createClickListener(final RequestAppUsagePermissionDialog dialog) {
    return new ActionClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    if (fm != null) {
      fm.openOffer();
    } else {
      dialog.openUsageSettings();
    }
  }
}
