/*
 * Sets up a confirmation dialog with fixed content and resume and cancel buttons. setCallback
 * attaches the positive-button action and returns the builder so calls can be chained.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Asks before a paused round is resumed; the positive button runs the given callback.
 */
public class TimedOfferRoundDialogBuilder extends DialogBuilderBase {

    public TimedOfferRoundDialogBuilder(@NonNull BaseActivity activity) {
        super(activity);
        content(R.string.resume_timed_offer_round);
        positiveText(R.string.resume);
        negativeText(R.string.cancel);
    }

    public TimedOfferRoundDialogBuilder setCallback(MaterialDialog.SingleButtonCallback callback) {
        onPositive(callback);
        return this;
    }

    /**
     * On a DisposeAllEvent from EventBus, clears the disposables the base builder holds; it runs
     * only while this builder is registered with the bus.
     */
    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "TimedOfferRoundDialogBuilder";
    }
}
