package unnamed;

import android.view.View;

/**
 * Forwards reload button clicks to the fragment's refreshFromReload.
 */
final class ReloadClickListener3 implements View.OnClickListener {
  private final RedeemTabFragment fragment;

  private ReloadClickListener3(RedeemTabFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RedeemTabFragment fragment) {
    return new ReloadClickListener3(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.refreshFromReload();
  }
}
