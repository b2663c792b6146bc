/*
 * Builds a two-button login error dialog. Try again calls Callback.onRetryClicked and Support
 * calls onSupportClicked, each through a listener that records the tap first. The title and
 * message are optional and are left out when empty. While the dialog is shown, a DisposeAllEvent
 * clears its disposables.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class LoginErrorDialogBuilder extends DialogBuilderBase {

    /**
     * Supplied by the caller and must be non-null, because both button listeners call it without a
     * check.
     */
    public interface Callback{
        void onSupportClicked();
        void onRetryClicked();
    }

    @Inject AnalyticsManager tracker;
    String title,message;

    public LoginErrorDialogBuilder(@NonNull final BaseActivity activity,String title, String message,Callback callback) {
        super(activity);
        this.title = title;
        this.message = message;

        // Fills tracker, which both button listeners read.
        IxdavelApp.getInstance().getComponent().inject(this);

        if(!TextUtils.isEmpty(title)) title(title);
        if(!TextUtils.isEmpty(message))  content(message);

        positiveText(R.string.try_again);
        negativeText(R.string.support);
        onPositive(LoginRetryListener.create(this,callback));
        onNegative(LoginSupportListener.create(this,callback));
    }

    @Override
    public MaterialDialog build() {
        return super.build();
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event){
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "LoginErrorDialogBuilder";
    }

}
