/*
 * Shows a dialog asking the user to turn on usage access, then watches for the grant. The
 * constructor injects its helpers, registers show and dismiss listeners and sets the custom
 * layout, and build() binds the views and wires both buttons. Cancel records a refusal and
 * dismisses. The action button requests access and starts a Timer that polls through
 * UsageCheckTask and stops after five minutes. usageAccessRequested lets the dismiss listener tell
 * the action path from a manual close.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Offer;

import org.greenrobot.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class RequestAppUsagePermissionDialog extends DialogBuilderBase {

    TextView messageView;

    Button cancelButton;

    Button actionButton;

    @Inject
    AnalyticsManager tracker;

    @Inject
    TimedOffersClickHelper offerManager;

    @Inject
    AppUsageScheduler usageAccessChecker;

    MaterialDialog dialog;
    /**
     * Set only by openUsageSettings; the dismiss listener and the five-minute task read it to tell
     * which path closed the dialog.
     */
    boolean usageAccessRequested = false;

    /**
     * One Timer holds both the polling task and the five-minute stop task, so a single stopTimer
     * call ends both.
     */
    Timer timer = new Timer();

    public Offer offer;

    public RequestAppUsagePermissionDialog(@NonNull final BaseActivity activity, @Nullable Offer offer) {
        super(activity);

        // Fills tracker, offerManager and usageAccessChecker, which the listeners and button
        // handlers use once the dialog is shown.
        IxdavelApp.getInstance().getComponent().inject(this);

        this.offer = offer;
        showListener(RequestDialogShowListener.createShowListener(this));
        dismissListener(RequestDialogDismissListener.createDismissListener(this));

        final View view = activity.getLayoutInflater().inflate(R.layout.block_request_app_usage_permission_dialog, null, false);
        customView(view, false);
    }

    @Override
    public MaterialDialog build() {
        // dialog must be assigned here before any click, since cancelDialog and openUsageSettings
        // dismiss through it.
        dialog = super.build();

        final View view = dialog.getCustomView();
        bindViews(view);

        messageView.setText(
                Html.fromHtml(IxdavelApp.getInstance().getString(R.string.to_earn_credits_for_play_to_earn_offers_please_turn_on_usage_access_for_freemyapps)));

        return dialog;
    }

    private void bindViews(View view) {
        messageView = (TextView) view.findViewById(R.id.message_tv);
        cancelButton = (Button) view.findViewById(R.id.cancel_b);
        actionButton = (Button) view.findViewById(R.id.action_b);
        cancelButton.setOnClickListener(CancelClickListener.createClickListener(this));
        actionButton.setOnClickListener(ActionClickListener.createClickListener(this));
    }

    final void cancelDialog() {
        tracker.getOfferTracker().requestCancelClicked();
        tracker.getTracker().offerwallUsageAccessGrantResult(false);
        dialog.dismiss();
    }

    final void openUsageSettings() {
        tracker.getOfferTracker().requestActionClicked();
        dialog.dismiss();

        BaseActivity baseActivity = activityRef.get();
        if (baseActivity != null) {
            usageAccessChecker.requestUsageAccess(baseActivity);
        }

        // Polls until usage access is granted.
        final Handler handler = new Handler();
        // First check after 1000 ms, then every 750 ms (1.0 s, 1.75 s, 2.5 s and so on) on the
        // Timer's own thread; the Handler belongs to the calling thread and carries a detected
        // grant back to it.
        timer.scheduleAtFixedRate(new UsageCheckTask(this, handler), 1000, 750);

        // Fires only if no check saw the grant, because UsageCheckRunnable calls stopTimer, which
        // also cancels this pending task.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (usageAccessRequested) {
                    tracker.getOfferTracker().permissionNotGranted();
                    tracker.getTracker().offerwallUsageAccessGrantResult(false);
                }
                stopTimer();
            }
        }, 5 * 60 * 1000); // Stop the timer after 5 mins.

        usageAccessRequested = true;
    }

    /**
     * A cancelled Timer accepts no new tasks, so one dialog object can run the polling only once.
     */
    final void stopTimer() {
        timer.cancel();
        timer.purge();
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "RequestAppUsagePermissionDialogBuilder";
    }
}
