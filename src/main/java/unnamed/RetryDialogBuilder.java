package unnamed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Tells that the e-mail or phone number already has an account and offers to log in with it.
 */
public class RetryDialogBuilder extends DialogBuilderBase {

    public RetryDialogBuilder(@NonNull BaseActivity activity, MaterialDialog.SingleButtonCallback retryCallback) {
        super(activity);
        title(R.string.email_already_taken);
        content(R.string.log_in_with_this_email);
        positiveText(R.string.log_in);
        negativeText(R.string.cancel);
        onPositive(retryCallback);
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "RetryDialogBuilder";
    }
}
