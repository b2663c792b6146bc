/*
 * Runs after a successful redeem response. It fetches the device profile and maps each profile
 * emission back to the original redeem response, so downstream receives the same BaseResponse only
 * once the profile request emits.
 */
package unnamed;

import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.RedeemedGift;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class RewardDialogBuilderMapper implements Function<BaseResponse<RedeemedGift>, ObservableSource<BaseResponse<RedeemedGift>>> {
  private final RewardDialogBuilder dialog;

  private RewardDialogBuilderMapper(RewardDialogBuilder dialog) {
    this.dialog = dialog;
  }

  public static RewardDialogBuilderMapper create(RewardDialogBuilder dialog) {
    return new RewardDialogBuilderMapper(dialog);
  }

  @Override
  public ObservableSource<BaseResponse<RedeemedGift>> apply(BaseResponse<RedeemedGift> response) throws Exception {
    // Reads the builder's injected repository, so injection must already have happened in the
    // builder's constructor.
    return dialog.repository.getDeviceProfile()
        .compose(Schedulers.background())
        .map(RewardDialogBuilderResponseMapper.create(response));
  }
}
