/*
 * Runs the shared cleanup whenever a builder's dialog is dismissed. It records the exit,
 * unregisters the builder from the default EventBus and clears its disposables. Only after that
 * does it call the listener the builder stored, if there is one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import org.greenrobot.eventbus.EventBus;

final class DismissListenerAdapter implements OnDismissListener {
    private final DialogBuilderBase dialog;

    private DismissListenerAdapter(DialogBuilderBase dialog) {
        this.dialog = dialog;
    }

    public static OnDismissListener create(DialogBuilderBase dialog) {
        return new DismissListenerAdapter(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.analytics.getExitTracker().trackBuilder(dialog);
        // Checked first because the builder is registered on the bus only while its dialog is
        // shown.
        if(EventBus.getDefault().isRegistered(dialog)){
            EventBus.getDefault().unregister(dialog);
        }
        dialog.disposables.clear();
        if(dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss(dialogInterface);
        }
    }

}
