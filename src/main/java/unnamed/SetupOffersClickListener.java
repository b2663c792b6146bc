/*
 * Click listener for the limit-reached dialog's set-up-offers button. It keeps the builder and
 * calls onSetupOffers, which routes to the timed-offers screen and dismisses the dialog.
 */
package unnamed;

import android.view.View;

final class SetupOffersClickListener implements View.OnClickListener {

    private final ActiveTimedOffersLimitReachedDialogBuilder builder;

    private SetupOffersClickListener(ActiveTimedOffersLimitReachedDialogBuilder builder) {
        this.builder = builder;
    }

    public static View.OnClickListener create(ActiveTimedOffersLimitReachedDialogBuilder builder) {
        return new SetupOffersClickListener(builder);
    }

    @Override
    public void onClick(View v) {
        builder.onSetupOffers();
    }
}
