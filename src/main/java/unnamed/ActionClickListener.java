package unnamed;

import android.view.View;

/**
 * Forwards each click to the dialog's onActionClick, passing the clicked view through.
 */
final class ActionClickListener implements View.OnClickListener {
  private final TimedOfferDialog fm;

  private ActionClickListener(TimedOfferDialog finder) {
    this.fm = finder;
  }

  public static View.OnClickListener create(TimedOfferDialog fm) {
    return new ActionClickListener(fm);
  }

  @Override
  public void onClick(View view) {
    fm.onActionClick(view);
  }
}
