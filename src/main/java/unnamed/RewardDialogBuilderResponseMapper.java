package unnamed;

import com.ixdavel.android.core.model.BaseResponse;

/**
 * Ignores its input and always returns the response it was created with.
 */
final class RewardDialogBuilderResponseMapper implements bzf {
  private final BaseResponse tAsSingle;

  private RewardDialogBuilderResponseMapper(BaseResponse tAsSingle) {
    this.tAsSingle = tAsSingle;
  }

  public static bzf create(BaseResponse response) {
    return new RewardDialogBuilderResponseMapper(response);
  }

  @Override
  public Object a(Object it) throws Exception {
    return tAsSingle;
  }
}
