package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Error;

import javax.inject.Inject;

public class ErrorDialogBuilder extends DialogBuilderBase {

    @Inject AnalyticsManager tracker;

    public ErrorDialogBuilder(@NonNull final BaseActivity activity, Error error) {
        super(activity);
        // The base constructor injects through the base type. This call, with the subclass type,
        // fills tracker, which the button listeners read.
        IxdavelApp.getInstance().getComponent().inject(this);

        setMessage(error.message);
        setNegativeText(R.string.close);
        setDismissListener(ErrorDismissListener.create(error));

        // A positive button appears only for a non-empty actionUrl. Its label falls back to
        // R.string.ok when actionName is empty.
        if(!TextUtils.isEmpty(error.actionUrl)) {
            if(TextUtils.isEmpty(error.actionName)){
                setPositiveText(R.string.ok);
            } else {
                setPositiveText(error.actionName);
            }
            setOnPositive(ErrorActionListener.create(this, error, error.actionUrl, activity));
        }

    }

    public ErrorDialogBuilder(@NonNull final BaseActivity activity,Exception e) {
        super(activity);

        IxdavelApp.getInstance().getComponent().inject(this);

        // Only SSL failures get a message and an action here.
        if(SslErrors.isSslException(e)) {
            setMessage(R.string.error_ssl);
            setPositiveText(R.string.ok);
            setOnPositive(SslErrorActionListener.create(this, activity));
        }

    }

    @Override public AlertDialog createDialog() {
        return super.createDialog();
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event){
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "ErrorDialogBuilder";
    }

}
