/*
 * Click listener that holds a MainDebugDialog; each click runs openRateDialog, which closes that
 * dialog and shows the rate-us dialog.
 */
package unnamed;

import android.view.View;

final class OpenRateDialogClickListener implements View.OnClickListener {
  private final MainDebugDialog owner;

  private OpenRateDialogClickListener(MainDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final MainDebugDialog owner) {
    return new OpenRateDialogClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.openRateDialog();
  }
}
