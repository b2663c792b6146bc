package unnamed;

import android.view.View;

/**
 * Forwards each click to the dialog's close().
 */
final class DetailsClickListener implements View.OnClickListener {
  private final TimedOfferDialog fm;

  private DetailsClickListener(TimedOfferDialog finder) {
    this.fm = finder;
  }

  public static View.OnClickListener create(TimedOfferDialog fm) {
    return new DetailsClickListener(fm);
  }

  @Override
  public void onClick(View view) {
    fm.close();
  }
}
