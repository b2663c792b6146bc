/*
 * Click listener that holds an EnrollDebugDialog; each click runs generateDeviceInfo, which fills
 * the device info field with Base64-encoded JSON.
 */
package unnamed;

import android.view.View;

final class GenerateDeviceInfoClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private GenerateDeviceInfoClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new GenerateDeviceInfoClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.generateDeviceInfo();
  }
}
