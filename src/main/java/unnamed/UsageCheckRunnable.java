/*
 * Handles a detected usage-access grant on the Handler's thread. It brings the main screen back,
 * finishes another host activity, replays the offer click if the dialog had an offer, stops
 * polling and records the grant.
 */
package unnamed;

import com.ixdavel.android.app.ui.MainActivity;
import android.content.Intent;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;

final class UsageCheckRunnable implements Runnable {

    private final UsageCheckTask task;

    private UsageCheckRunnable(UsageCheckTask task) {
        this.task = task;
    }

    public static Runnable create(final UsageCheckTask task) {
        return new UsageCheckRunnable(task);
    }

    @Override
    public void run() {
        // Bring app back to focus.
        Intent intent = MainActivity.createIntent();
        // NEW_TASK is required to start an activity from the application context; CLEAR_TOP drops
        // activities above an existing main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IxdavelApp.getInstance().startActivity(intent);

        BaseActivity baseActivity = task.dialog.activityRef.get();
        if (baseActivity != null) {
            // The main screen (singleTop) is the one brought back, so only another host finishes.
            if (!(baseActivity instanceof MainActivity)) {
                baseActivity.finish();
            }
            if (task.dialog.offer != null) {
                task.dialog.offerManager.doClick(baseActivity, task.dialog.offer);
            }
        }

        // This also cancels the five-minute task, so the not-granted event never follows a grant.
        task.dialog.stopTimer();

        task.dialog.tracker.getOfferTracker().permissionGranted();
        task.dialog.tracker.getTracker().offerwallUsageAccessGrantResult(true);
    }
}
