/*
 * Handles the positive button of the SSL error dialog. It records the action under the fixed code
 * EXCEPTION and opens a fixed web address with a view intent. When DeepLinkHandler.canHandleIntent
 * accepts the intent, the page is started and the current activity finished. Otherwise a toast is
 * shown and an exception logged.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixdavel.android.app.ui.base.BaseActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import timber.log.Timber;

final class SslErrorActionListener implements MaterialDialog.SingleButtonCallback {

    private final ErrorDialogBuilder dialog;
    private final BaseActivity activity;

    private SslErrorActionListener(ErrorDialogBuilder dialog,BaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(ErrorDialogBuilder dialog,BaseActivity activity) {
        return new SslErrorActionListener(dialog,activity);
    }

    @Override
    public void onClick(MaterialDialog alertDialog, DialogAction clickedAction) {
        dialog.tracker.getAppTracker().errorDialogAction("EXCEPTION");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://rewards.example"));
        if (DeepLinkHandler.canHandleIntent(intent)) {
            activity.startActivity(intent);
            // Finishing happens only after a successful start; on the failure branch the activity
            // stays open.
            activity.finish();
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US,"Can't open link url: %s", "http://rewards.example")),"");
        }
    }

}
