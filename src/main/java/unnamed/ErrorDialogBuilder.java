/*
 * Builds an error dialog from either an Error model or a thrown Exception. For an Error it shows
 * the message with a close button and attaches ErrorDismissListener through the base class. It
 * adds a positive button only when an action URL is present. For an Exception it picks either the
 * SSL text or the connection text. While the dialog is shown, a DisposeAllEvent clears its
 * disposables without dismissing it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Error;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class ErrorDialogBuilder extends DialogBuilderBase {

    @Inject AnalyticsManager tracker;

    public ErrorDialogBuilder(@NonNull final BaseActivity activity, Error error) {
        super(activity);
        // Injecting again with this type fills tracker as well as analytics, and the action
        // listeners read tracker.
        IxdavelApp.getInstance().getComponent().inject(this);

        content(error.message);
        negativeText(R.string.close);
        dismissListener(ErrorDismissListener.create(error));

        // Example: with actionUrl set and actionName empty, the dialog gets an OK button that
        // opens the URL; with actionUrl empty, it gets only Close.
        if(!TextUtils.isEmpty(error.actionUrl)) {
            if(TextUtils.isEmpty(error.actionName)){
                positiveText(R.string.ok);
            } else {
                positiveText(error.actionName);
            }
            onPositive(ErrorActionListener.create(this, error, error.actionUrl, activity));
        }

    }

    public ErrorDialogBuilder(@NonNull final BaseActivity activity,Exception e) {
        super(activity);

        IxdavelApp.getInstance().getComponent().inject(this);

        // SSL failures get a message and an action; any other failure a connection message.
        if(SslErrors.isSslException(e)) {
            content(R.string.error_ssl);
            positiveText(R.string.ok);
            onPositive(SslErrorActionListener.create(this, activity));
        } else {
            content(R.string.error_connection);
            negativeText(R.string.close);
        }

    }

    @Override public MaterialDialog build() {
        return super.build();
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
