/*
 * Stores the rate-us outcome on dismiss: setRemindLater when the builder's rated flag is set,
 * otherwise setDismissed, both through the profile store of prefs.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class RateUsDismissListener implements OnDismissListener {

    private final RateUsDialogBuilder dialog;

    private RateUsDismissListener(RateUsDialogBuilder dialog) {
        this.dialog = dialog;
    }

    public static OnDismissListener create(RateUsDialogBuilder dialog) {
        return new RateUsDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs after the shared cleanup that DismissListenerAdapter performs first.
        if(dialog.rated){
            dialog.prefs.getProfileStore().setRemindLater();
        }else {
            dialog.prefs.getProfileStore().setDismissed();
        }
    }

}
