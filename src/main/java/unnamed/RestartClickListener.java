/*
 * Click listener that holds an EnrollDebugDialog; each click runs restartApp, which schedules the
 * landing screen and exits the process.
 */
package unnamed;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private RestartClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new RestartClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.restartApp();
  }
}
