/*
 * Click listener that closes the TimedOfferDialog it was created with; create hands it back as a
 * plain View.OnClickListener.
 */
package unnamed;

import android.view.View;

/**
 * Forwards each click to the dialog's close().
 */
final class TimedOfferCloseListener implements View.OnClickListener {
  private final TimedOfferDialog dialog;

  private TimedOfferCloseListener(TimedOfferDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TimedOfferDialog dialog) {
    return new TimedOfferCloseListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.close();
  }
}
