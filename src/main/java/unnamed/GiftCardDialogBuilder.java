/*
 * Dialog builder with no listeners of its own. build keeps the built dialog and passes its custom
 * view to a setup step that binds nothing.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class GiftCardDialogBuilder extends DialogBuilderBase {

    MaterialDialog dialog;

    @Override
    public MaterialDialog build() {
        dialog = super.build();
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

    protected GiftCardDialogBuilder() {
        // Null is not a BaseActivity, so the base class leaves activityRef unset.
        super(null);
    }
}
