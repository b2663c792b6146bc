/*
 * Click listener that holds an EnrollDebugDialog; each click runs updateUrls, which saves the
 * three edited API URLs when the settings are a ConfigFlags.
 */
package unnamed;

import android.view.View;

final class UpdateUrlsClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private UpdateUrlsClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new UpdateUrlsClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.updateUrls();
  }
}
