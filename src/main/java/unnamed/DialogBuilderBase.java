/*
 * Base class for the app's dialog builders. It takes over the library builder's show and dismiss
 * hooks so that shared work runs for every dialog, and it refuses to show a dialog whose activity
 * is gone. The constructor registers the two adapters with the library. The overridden
 * showListener and dismissListener only store the caller's listener in a field, which the adapters
 * later forward to. Disposables passed to deliver go into one composite, which is cleared on
 * dismiss or by clearDisposables.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Dialog builder base class.
 */
public abstract class DialogBuilderBase extends MaterialDialog.Builder implements SubscriptionSink {

    /**
     * Held weakly so that a builder does not keep its activity alive. It stays null when the
     * context is not a BaseActivity, which includes a null context.
     */
    protected WeakReference<BaseActivity> activityRef;
    @Inject AnalyticsManager analytics;
    OnShowListener showListener;
    OnDismissListener dismissListener;
    CompositeDisposable disposables = new CompositeDisposable();

    public DialogBuilderBase(@NonNull Context context) {
        super(context);

        IxdavelApp.getInstance().getComponent().inject(this);

        if(context instanceof BaseActivity) {
            activityRef = new WeakReference<BaseActivity>((BaseActivity) context);
        }

        // Calls the library setters directly and bypasses the overrides below. Going through the
        // overrides would only store the adapters in the fields, and the library would then have
        // no show or dismiss hook at all.
        super.showListener(ShowListenerAdapter.create(this));
        super.dismissListener(DismissListenerAdapter.create(this));
    }

    @Override public MaterialDialog.Builder showListener(@NonNull OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    @Override public MaterialDialog.Builder dismissListener(@NonNull OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    public MaterialDialog build() {
        return new MaterialDialog(this) {
            @Override
            public void show() {
                // Only show while the owning activity is still alive; otherwise report it.
                BaseActivity activity = activityRef != null ? activityRef.get() : null;
                if(activity != null) {
                    if(BaseActivity.isAlive(activity)) {
                        super.show();
                    } else {
                        Timber.e(new Exception(String.format(Locale.US,"Trying to actually show %s from dead %s",getDialogName(),activity.getScreenName())),"");
                    }
                } else {
                    Timber.e(new Exception(String.format(Locale.US,"Trying to actually show %s from dead null activity",getDialogName())),"");
                }
            }
        };
    }

    @Override
    public void deliver(Disposable event) {
        disposables.add(event);
    }

    protected void clearDisposables(){
        disposables.clear();
    }

    public abstract String getDialogName();
}
