package unnamed;

import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceToken;

import io.reactivex.functions.Consumer;

/**
 * Used in doOnNext, so it stores the token before the UI observer runs. The cast assumes every
 * item is a BaseResponse<DeviceToken>. A refused enrollment carries no token and keeps the stored one.
 */
final class EnrollResponseConsumer implements Consumer<Object> {
  private final EnrollDebugDialog owner;

  private EnrollResponseConsumer(EnrollDebugDialog owner) {
    this.owner = owner;
  }

  public static Consumer<Object> create(final EnrollDebugDialog owner) {
    return new EnrollResponseConsumer(owner);
  }

  @Override
  public void accept(Object deviceTokenBaseResponse) throws Exception {
    DeviceToken token = ((BaseResponse<DeviceToken>) deviceTokenBaseResponse).data;
    if (token != null) {
      owner.tokenStore.getUserPrefs().setDeviceToken(token);
    }
  }
}
