/*
 * Acts as a function that ignores its input and always returns the response captured at creation.
 * RewardDialogBuilderMapper uses it to turn a device-profile emission back into the redeem
 * response.
 */
package unnamed;

import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.RedeemedGift;

import io.reactivex.functions.Function;

final class RewardDialogBuilderResponseMapper implements Function<Object, BaseResponse<RedeemedGift>> {
  private final BaseResponse<RedeemedGift> response;

  private RewardDialogBuilderResponseMapper(BaseResponse<RedeemedGift> response) {
    this.response = response;
  }

  public static RewardDialogBuilderResponseMapper create(BaseResponse<RedeemedGift> response) {
    return new RewardDialogBuilderResponseMapper(response);
  }

  @Override
  public BaseResponse<RedeemedGift> apply(Object it) throws Exception {
    return response;
  }
}
