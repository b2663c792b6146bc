/*
 * Click listener that holds an EnrollDebugDialog; each click runs fetchRealDeviceInfo, which loads
 * device info from the injected source and enrolls it.
 */
package unnamed;

import android.view.View;

final class SetRealDeviceInfoClickListener implements View.OnClickListener {
  private final EnrollDebugDialog owner;

  private SetRealDeviceInfoClickListener(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(final EnrollDebugDialog owner) {
    return new SetRealDeviceInfoClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.fetchRealDeviceInfo();
  }
}
