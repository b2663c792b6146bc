/*
 * Handles the positive button of an error dialog that carries an action URL. It records the error
 * code, then opens the URL with a view intent when DeepLinkHandler.canHandleIntent accepts it.
 * Otherwise it shows a toast and logs an exception.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.Error;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import timber.log.Timber;

final class ErrorActionListener implements MaterialDialog.SingleButtonCallback {

    private final ErrorDialogBuilder dialog;
    private final Error error;
    /**
     * Expected to be non-empty, because ErrorDialogBuilder attaches this listener only when the
     * error's actionUrl is non-empty.
     */
    private final String url;
    private final BaseActivity activity;

    private ErrorActionListener(ErrorDialogBuilder dialog, Error error, String url,BaseActivity activity) {
        this.dialog = dialog;
        this.error = error;
        this.url = url;
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(ErrorDialogBuilder dialog, Error error, String url,BaseActivity activity) {
        return new ErrorActionListener(dialog,error, url, activity);
    }

    @Override
    public void onClick(MaterialDialog alertDialog, DialogAction clickedAction) {
        dialog.tracker.getAppTracker().errorDialogAction(error.code);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (DeepLinkHandler.canHandleIntent(intent)) {
            // Started from the activity passed in at creation, not from the builder's weak
            // reference.
            activity.startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US,"Can't open link url: %s", url)),"");
        }
    }

}
