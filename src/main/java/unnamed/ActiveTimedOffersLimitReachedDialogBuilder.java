/*
 * Builds the dialog shown when the limit on active timed offers is reached, with a cancel button
 * and a set-up-offers button. The constructor injects the tracker and sets the custom layout.
 * build creates the dialog, stores it and binds its buttons. onCancel and onSetupOffers are
 * reached through the two click listener classes, and both dismiss the stored dialog, so build
 * must run before any click.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class ActiveTimedOffersLimitReachedDialogBuilder extends DialogBuilderBase {

    Button cancelButton;
    Button setupOffersButton;

    @Inject
    AnalyticsManager tracker;

    MaterialDialog dialog;

    public ActiveTimedOffersLimitReachedDialogBuilder(@NonNull BaseActivity context) {
        super(context);
        IxdavelApp.getInstance().getComponent().inject(this);
        // Inflated without a parent; the false flag passed to customView keeps the layout from
        // being wrapped in a scroll view.
        View layout = context.getLayoutInflater().inflate(R.layout.block_active_timed_offers_limit_reached_dialog, null, false);
        customView(layout, false);
    }

    @Override
    public MaterialDialog build() {
        // Stored before binding, because both button handlers dismiss this field.
        dialog = super.build();
        // The buttons come from the built dialog's custom view, so binding can only happen after
        // super.build.
        bindViews(dialog.getCustomView());
        return dialog;
    }

    private void bindViews(View view) {
        cancelButton = (Button)view.findViewById(R.id.cancel_b);
        setupOffersButton = (Button)view.findViewById(R.id.setup_offers_b);
        cancelButton.setOnClickListener(LimitReachedCancelClickListener.create(this));
        setupOffersButton.setOnClickListener(SetupOffersClickListener.create(this));
    }

    final void onCancel() {
        tracker.getAppTracker().activeTOLimitReachedCancel();
        dialog.dismiss();
    }

    final void onSetupOffers() {
        tracker.getAppTracker().activeTOLimitReachedSetupOffers();
        // activityRef can yield null. MainActivity switches to the active timed-offers tab in
        // place. Any other activity starts the app-link intent and finishes its whole task
        // affinity. With no activity, the application context starts the intent with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-activity
        // context.
        BaseActivity activity = activityRef.get();
        Intent intent = AppLinks.timedOffersIntent();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).offerwallController.selectTab(ActiveTimedOffersFragment.class);
            } else {
                activity.startActivity(intent);
                activity.finishAffinity();
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IxdavelApp.getInstance().startActivity(intent);
        }
        // The dialog is dismissed on every route.
        dialog.dismiss();
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "ActiveTimedOffersLimitReachedDialogBuilder";
    }
}
