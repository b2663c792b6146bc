/*
 * Click listener that holds an EnrollDebugDialog; each click runs its copyDeviceInfo, which puts
 * the device info field's text on the clipboard.
 */
package unnamed;

import android.view.View;

final class CopyDeviceInfoClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private CopyDeviceInfoClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new CopyDeviceInfoClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.copyDeviceInfo();
  }
}
