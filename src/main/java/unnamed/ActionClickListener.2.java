package unnamed;

import android.view.View;

/**
 * Routes the action button to openUsageSettings, which opens settings and starts polling for
 * access.
 */
final class ActionClickListener implements View.OnClickListener {

    private final RequestAppUsagePermissionDialog dialog;

    private ActionClickListener(RequestAppUsagePermissionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener createClickListener(final RequestAppUsagePermissionDialog dialog) {
        return new ActionClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.openUsageSettings();
    }
}
