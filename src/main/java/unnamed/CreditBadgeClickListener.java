/*
 * View.OnClickListener that holds a CreditBadgeActivity and forwards each click, with the clicked
 * View, to the static CreditBadgeActivity.onBadgeClick. create returns it typed as the plain
 * listener interface.
 */
package unnamed;

import android.view.View;

import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;

public final class CreditBadgeClickListener implements View.OnClickListener {
  private final CreditBadgeActivity activity;

  private CreditBadgeClickListener(CreditBadgeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CreditBadgeActivity activity) {
    return new CreditBadgeClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    CreditBadgeActivity.onBadgeClick(this.activity, v);
  }
}
