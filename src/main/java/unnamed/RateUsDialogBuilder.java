/*
 * Runs a rate-the-app dialog as a small state machine over one custom view. The constructor
 * inflates the layout and attaches RateUsDismissListener. build binds the views, wires the three
 * buttons and enters CHOOSE. The action and cancel handlers move between states and record taps,
 * and they may open the store page, start a support request or dismiss. setState redraws the view
 * for each state, and rated tells the dismiss listener which outcome to store.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class RateUsDialogBuilder extends DialogBuilderBase {

    /**
     * CHOOSE asks for a first reaction, GOOD and BAD follow the two answers, and BAD_THANKS is the
     * final view with both buttons hidden.
     */
    public enum State {
        CHOOSE, GOOD, BAD, BAD_THANKS
    }

    @Inject ApiService apiService;
    /**
     * Read by RateUsDismissListener, which stores the outcome through its profile store.
     */
    @Inject AdManager prefs;
    @Inject AnalyticsManager tracker;

    ImageView headerImage;
    TextView titleText;
    TextView descriptionText;
    Button actionButton;
    Button cancelButton;
    ImageButton closeButton;
    MaterialDialog dialog;
    /**
     * Null until build calls setState, so the handlers must not run before build.
     */
    State state;
    /**
     * Set only by the cancel button in GOOD. Every other way of closing leaves it false, so the
     * dismiss listener then calls setDismissed.
     */
    boolean rated = false;
    /**
     * Strong reference used to start activities and show the support request, kept alongside the
     * base class's weak reference.
     */
    BaseActivity activity;

    public RateUsDialogBuilder(@NonNull final BaseActivity activity) {
        super(activity);

        IxdavelApp.getInstance().getComponent().inject(this);

        this.activity = activity;
        customView(activity.getLayoutInflater().inflate(R.layout.block_rate_us_dialog, null, false), false);

        // Stored in the base class field, so it runs after the shared dismiss cleanup.
        dismissListener(RateUsDismissListener.create(this));
    }

    @Override
    public MaterialDialog build() {
        dialog = super.build();
        // The views must be bound before setState, which writes to all of them.
        bindViews(dialog.getCustomView());
        setState(State.CHOOSE);
        return dialog;
    }

    private void bindViews(View view) {
        headerImage = (ImageView) view.findViewById(R.id.header_iv);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        descriptionText = (TextView) view.findViewById(R.id.description_tv);
        actionButton = (Button) view.findViewById(R.id.action_b);
        cancelButton = (Button) view.findViewById(R.id.cancel_b);
        closeButton = (ImageButton) view.findViewById(R.id.close_ib);

        closeButton.setOnClickListener(RateUsCloseListener.create(this));
        actionButton.setOnClickListener(RateUsActionListener.create(this));
        cancelButton.setOnClickListener(RateUsCancelListener.create(this));
    }

    /**
     * Valid only after build has assigned dialog.
     */
    final void dismissDialog() {
        dialog.dismiss();
    }

    void handlePrimaryAction() {
        // Example: in CHOOSE the action button moves to GOOD, and pressing it again opens the
        // store page and dismisses. BAD_THANKS has no case here, and its buttons are hidden.
        switch (state) {
            case CHOOSE:
                setState(State.GOOD);
                tracker.getRateUsTracker().trackItsGreat();
                break;
            case GOOD:
                tracker.getTracker().rateUsToGooglePlayTap();
                activity.startActivity(UriSchemes.viewIntent("market://details?id=" + IxdavelApp.getInstance().getResources().getString(R.string.app_id)));
                tracker.getRateUsTracker().trackToGooglePlay();
                dialog.dismiss();
                break;
            case BAD:
                tracker.getTracker().rateUsLetUsKnowTap();
                setState(State.BAD_THANKS);
                tracker.getRateUsTracker().trackLetUsKnow();
                // The dialog is not dismissed here. It stays in the thank-you state, which only
                // the close icon can end.
                SupportRequestManager.createRateSupportBuilder().show(activity);
                break;
        }
    }

    void handleSecondaryAction() {
        // Example: in CHOOSE, cancel moves to BAD. In GOOD it sets rated and dismisses. In BAD it
        // dismisses and leaves rated false.
        switch (state) {
            case CHOOSE:
                tracker.getTracker().rateUsNotReallyTap();
                setState(State.BAD);
                tracker.getRateUsTracker().trackNotReally();
                break;
            case GOOD:
                tracker.getTracker().rateUsRemindMeLaterTap();
                rated = true;
                tracker.getRateUsTracker().trackRemindMeLater();
                dialog.dismiss();
                break;
            case BAD:
                tracker.getTracker().rateUsCancelTap();
                tracker.getRateUsTracker().trackCancel();
                dialog.dismiss();
                break;
        }
    }

    void setState(State newState) {
        state = newState;
        // Each case rewrites every view that differs between states, so any state can follow any
        // other. The header drawable is the same in all four states.
        switch (state) {
            case CHOOSE:
                headerImage.setImageDrawable(ThemeUtils.resolveThemeDrawable(R.attr.icRateUsHeaderGood));
                titleText.setText(R.string.hey__s);
                descriptionText.setText(R.string.how_are_things);
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.its_great);
                cancelButton.setText(R.string.not_really);
                // Clears the store logo that GOOD places on the action button, because the same
                // button is reused across states.
                actionButton.setCompoundDrawables(null, null, null, null);
                break;
            case GOOD:
                headerImage.setImageDrawable(ThemeUtils.resolveThemeDrawable(R.attr.icRateUsHeaderGood));
                titleText.setText(R.string.youre_just_incredible);
                descriptionText.setText(R.string.would_you_mind_rating);
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.to_google_play);
                cancelButton.setText(R.string.remind_me_later);
                actionButton.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.resolveThemeDrawable(R.attr.icRateUsPlayLogo), null, null, null);
                break;
            case BAD:
                headerImage.setImageDrawable(ThemeUtils.resolveThemeDrawable(R.attr.icRateUsHeaderGood));
                titleText.setText(R.string.oh_no_);
                descriptionText.setText(R.string.please_tell_us);
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.let_us_know);
                cancelButton.setText(R.string.cancel);
                actionButton.setCompoundDrawables(null, null, null, null);
                break;
            case BAD_THANKS:
                headerImage.setImageDrawable(ThemeUtils.resolveThemeDrawable(R.attr.icRateUsHeaderGood));
                titleText.setText(R.string.you_re_awesome);
                descriptionText.setText(R.string.thank_you_we_strive_for_users_satisfaction);
                // GONE hides both buttons and frees their space, leaving the close icon as the
                // only way out.
                actionButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                actionButton.setCompoundDrawables(null, null, null, null);
                break;
        }
    }


    /**
     * Arrives only while the builder is registered on the bus, which happens when the dialog is
     * shown. It clears subscriptions but leaves the dialog open.
     */
    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event){
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "RateUsDialogBuilder";
    }

}
