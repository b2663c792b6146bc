/*
 * Click listener that holds a MainDebugDialog; each click runs updateToken, which stores the typed
 * token and reloads the data.
 */
package unnamed;

import android.view.View;

final class UpdateTokenClickListener implements View.OnClickListener {
  private final MainDebugDialog owner;

  private UpdateTokenClickListener(MainDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final MainDebugDialog owner) {
    return new UpdateTokenClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.updateToken();
  }
}
