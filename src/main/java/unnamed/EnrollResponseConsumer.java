package unnamed;

import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceToken;

/**
 * Used in doOnNext, so it stores the token before the UI observer runs. The cast assumes every
 * item is a BaseResponse<DeviceToken>.
 */
final class EnrollResponseConsumer implements ValueHandler {
  private final EnrollDebugDialog owner;

  private EnrollResponseConsumer(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static ValueHandler create(final EnrollDebugDialog owner) {
    return new EnrollResponseConsumer(owner);
  }

  @Override
  public void handle(Object deviceTokenBaseResponse) throws Exception {
    owner.tokenStore.getUserPrefs().setDeviceToken(((BaseResponse<DeviceToken>)deviceTokenBaseResponse).data);
  }
}
