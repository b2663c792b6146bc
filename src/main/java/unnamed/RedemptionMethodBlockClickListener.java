/*
 * Turns a RedemptionMethodBlock into a click listener: create wraps the block, and onClick
 * forwards every click to it.
 */
package unnamed;

import android.view.View;

import com.ixdavel.android.app.ui.widgets.RedemptionMethodBlock;

public final class RedemptionMethodBlockClickListener implements View.OnClickListener {
  private final RedemptionMethodBlock block;

  private RedemptionMethodBlockClickListener(final RedemptionMethodBlock block) {
    this.block = block;
  }

  public static View.OnClickListener create(final RedemptionMethodBlock block) {
    return new RedemptionMethodBlockClickListener(block);
  }

  @Override
  public void onClick(View view) {
    // Passes the stored block explicitly because handleClick is static, together with the clicked
    // view.
    RedemptionMethodBlock.handleClick(block, view);
  }
}
