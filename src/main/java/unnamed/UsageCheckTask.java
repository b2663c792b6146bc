/*
 * Timer task that checks usage access on the Timer thread and, once access is granted, posts
 * UsageCheckRunnable to the dialog's Handler so the UI work runs on that Handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.ixdavel.android.app.IxdavelApp;

import java.util.TimerTask;

class UsageCheckTask extends TimerTask {

    final RequestAppUsagePermissionDialog dialog;
    final Handler handler;

    UsageCheckTask(RequestAppUsagePermissionDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        Context appContext = IxdavelApp.getInstance();
        if (AppUsageScheduler.hasUsageAccess(appContext)) {
            handler.post(UsageCheckRunnable.create(this));
        }
    }
}
