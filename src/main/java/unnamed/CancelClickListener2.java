package unnamed;

import android.view.View;

/**
 * Cancel button handler. It forwards to onCancel, which tracks the click and dismisses the dialog.
 */
final class CancelClickListener2 implements View.OnClickListener {

    private final ActiveTimedOffersLimitReachedDialogBuilder builder;

    private CancelClickListener2(ActiveTimedOffersLimitReachedDialogBuilder builder) {
        this.builder = builder;
    }

    public static View.OnClickListener create(ActiveTimedOffersLimitReachedDialogBuilder builder) {
        return new CancelClickListener2(builder);
    }

    @Override
    public void onClick(View v) {
        builder.onCancel();
    }
}
