/*
 * Click listener that holds an EnrollDebugDialog; each click runs saveShareToken, which stores the
 * typed share token when it has changed.
 */
package unnamed;

import android.view.View;

final class SaveShareTokenClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private SaveShareTokenClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new SaveShareTokenClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.saveShareToken();
  }
}
