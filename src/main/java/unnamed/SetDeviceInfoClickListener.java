/*
 * Click listener that holds an EnrollDebugDialog; each click runs applyDeviceInfo, which decodes
 * the Base64 field and enrolls with that device info.
 */
package unnamed;

import android.view.View;

final class SetDeviceInfoClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private SetDeviceInfoClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new SetDeviceInfoClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.applyDeviceInfo();
  }
}
