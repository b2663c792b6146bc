/*
 * Runs the shared work whenever a builder's dialog is shown. It records an impression, registers
 * the builder on the default EventBus, and then calls the listener the builder stored, if there is
 * one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;

import org.greenrobot.eventbus.EventBus;

final class ShowListenerAdapter implements OnShowListener {

    private final DialogBuilderBase dialog;

    private ShowListenerAdapter(DialogBuilderBase dialog) {
        this.dialog = dialog;
    }

    public static OnShowListener create(DialogBuilderBase dialog) {
        return new ShowListenerAdapter(dialog);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.analytics.getImpressionTracker().trackBuilderEvent(dialog);
        // The builder receives bus events only while its dialog is shown.
        if(!EventBus.getDefault().isRegistered(dialog)){
            // Guarded by the isRegistered check, so a second show does not register the builder
            // twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(dialog);
        }
        if(dialog.showListener != null) {
            dialog.showListener.onShow(dialogInterface);
        }
    }

}
