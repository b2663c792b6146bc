package unnamed;

import com.ixdavel.android.core.model.BaseResponse;

/**
 * Maps a redeem response to a profile refresh run on the background scheduler. The refresh result
 * is then mapped back to that same redeem response.
 */
final class RewardDialogBuilderMapper implements bzf {
  private final RewardDialogBuilder dialog;

  private RewardDialogBuilderMapper(RewardDialogBuilder dialog) {
    this.dialog = dialog;
  }

  public static bzf create(RewardDialogBuilder dialog) {
    return new RewardDialogBuilderMapper(dialog);
  }

  @Override
  public Object a(Object tAsSingle) throws Exception {
    return dialog.repository.refreshProfile()
        .a(Schedulers.background())
        .e(RewardDialogBuilderResponseMapper.create((BaseResponse) tAsSingle));
  }
}
