/*
 * Click listener that passes every reload tap to the fragment's refreshFromReload. The constructor
 * is private, so instances come only from create.
 */
package unnamed;

import android.view.View;

/**
 * Forwards reload button clicks to the fragment's refreshFromReload.
 */
final class RedeemTabReloadClickListener implements View.OnClickListener {
  private final RedeemTabFragment fragment;

  private RedeemTabReloadClickListener(RedeemTabFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RedeemTabFragment fragment) {
    return new RedeemTabReloadClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.refreshFromReload();
  }
}
