/*
 * Click listener for the limit-reached dialog's cancel button. It keeps the builder and calls
 * onCancel, which logs the cancel and dismisses the dialog that builder built.
 */
package unnamed;

import android.view.View;

final class LimitReachedCancelClickListener implements View.OnClickListener {

    private final ActiveTimedOffersLimitReachedDialogBuilder builder;

    private LimitReachedCancelClickListener(ActiveTimedOffersLimitReachedDialogBuilder builder) {
        this.builder = builder;
    }

    public static View.OnClickListener create(ActiveTimedOffersLimitReachedDialogBuilder builder) {
        return new LimitReachedCancelClickListener(builder);
    }

    @Override
    public void onClick(View v) {
        builder.onCancel();
    }
}
