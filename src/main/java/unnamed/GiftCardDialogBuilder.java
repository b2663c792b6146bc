package unnamed;

import android.view.View;

public class GiftCardDialogBuilder extends DialogBuilderBase {

    AlertDialog dialog;

    @Override
    public AlertDialog createDialog() {
        dialog = super.createDialog();
        // The custom view is read from the built dialog, not from the builder.
        setupView(dialog.getCustomView());
        return dialog;
    }

    private void setupView(View view) {
        // Nothing to bind.
    }

    @Override
    public String getDialogName() {
        return "GiftCardDialogBuilder";
    }

    /**
     * Passes a null context, so the base constructor never sets activityRef.
     */
    protected GiftCardDialogBuilder() {
        super(null);
    }
}
