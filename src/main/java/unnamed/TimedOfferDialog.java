/*
 * Builds the dialog for a timed offer. The constructor injects dependencies and inflates the
 * layout. build binds the views, fills them from the offer, then tries the click URL as a deep
 * link and returns null instead of the dialog when that link opens. The close button and the
 * action block call close and openOffer through listener classes; both log an analytics event and
 * dismiss, and openOffer first hands the click to installHandler with the stored activity.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Offer;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import javax.inject.Inject;

public class TimedOfferDialog extends DialogBuilderBase {

  ImageView iconView;
  TextView nameView;
  TextView rewardCreditsView;
  View dividerView;
  TextView startedView;
  TextView customActionView;
  ViewGroup actionBlock;
  TextView actionTextView;
  TextView bottomTextView;
  ImageButton closeButton;
  public Offer offer;
  MaterialDialog dialog;
  boolean shouldDismiss = true;
  /**
   * Kept for the deep-link attempt in build and for installHandler in openOffer.
   */
  BaseActivity activity;
  @Inject ApiService apiService;
  @Inject AdManager profile;
  @Inject AnalyticsManager analyticsManager;
  @Inject Preferences preferences;
  @Inject TimedOffersClickHelper installHandler;
  TextView firstGoalView;

  public TimedOfferDialog(@NonNull BaseActivity activity, Offer offer) {
    super(activity);
    IxdavelApp.getInstance().getComponent().inject(this);
    this.offer = offer;
    this.activity = activity;
    View view =
        activity.getLayoutInflater().inflate(R.layout.block_install_offer_timed_dialog, null,
            false);
    customView(view, false);
    dismissListener(TimedOfferDismissListener.getInstance());
  }

  @Override public MaterialDialog build() {
    dialog = super.build();
    bindViews(dialog.getCustomView());
    // Seconds are rounded up to whole minutes: 90 gives ceil(1.5) = 2, 60 gives 1 and 0 gives 0.
    // Dividing by the double 60. keeps the division in floating point; integer division would turn
    // 90 into 1.
    int mins = (int) Math.ceil(offer.firstGoalDurationSeconds / 60.);

    customActionView.setText(Html.fromHtml(IxdavelApp.getInstance().getString(R.string.the_longer_you_play_the_more_credits_you_earn_follow_your_progress_on_the_play_tab)));

    actionTextView.setText(offer.actionText);
    nameView.setText(offer.appName);
    rewardCreditsView.setText("+" + offer.firstGoalValueCredits);
    // internalClicked marks an offer already started: the divider hides, the started label shows,
    // and the reward and icon are drawn at half opacity.
    dividerView.setVisibility(offer.internalClicked ? View.GONE : View.VISIBLE);
    startedView.setVisibility(offer.internalClicked ? View.VISIBLE : View.GONE);
    rewardCreditsView.setAlpha(offer.internalClicked ? .5f : 1f);

    // Only values above 1 use R.string.minutes; mins of 1 or 0 use R.string.minute, so 2 reads as
    // 2 with the plural word.
    firstGoalView.setText(
        String.format(Locale.getDefault(), "%d %s", mins, mins > 1 ? IxdavelApp.getInstance().getString(
            R.string.minutes) : IxdavelApp.getInstance().getString(R.string.minute)));

    iconView.setAlpha(offer.internalClicked ? .5f : 1f);
    // Glide loads the icon asynchronously, so it may appear after the dialog is shown.
    Glide.with(iconView.getContext()).load(offer.iconImageUrl).into(iconView);

    // No dialog is shown when the click URL was opened as a deep link.
    if (DeepLinkHandler.openDeepLink(activity, offer.clickUrl)) {
      return null;
    } else {
      return dialog;
    }
  }

  /**
   * Unlike the install dialog, the whole action block is clickable rather than a single button.
   */
  private void bindViews(View contentView) {
    iconView = (ImageView) contentView.findViewById(R.id.icon_iv);
    nameView = (TextView) contentView.findViewById(R.id.name_tv);
    rewardCreditsView = (TextView) contentView.findViewById(R.id.reward_credits_tv);
    dividerView = contentView.findViewById(R.id.divider_v);
    startedView = (TextView) contentView.findViewById(R.id.started_tv);
    customActionView = (TextView) contentView.findViewById(R.id.custom_action_tv);
    actionBlock = (ViewGroup) contentView.findViewById(R.id.action_block);
    actionTextView = (TextView) contentView.findViewById(R.id.action_tv);
    bottomTextView = (TextView) contentView.findViewById(R.id.bottom_text);
    firstGoalView = (TextView) contentView.findViewById(R.id.first_goal_tv);
    closeButton = (ImageButton) contentView.findViewById(R.id.close_ib);

    closeButton.setOnClickListener(TimedOfferCloseListener.create(this));
    actionBlock.setOnClickListener(ActionClickListener.create(this));
  }

  final void close() {
    analyticsManager.getAppTracker().timedOfferDialogClose();
    dialog.dismiss();
  }

  final void openOffer() {
    analyticsManager.getAppTracker().timedOfferDialogAction();
    shouldDismiss = false;
    installHandler.doClick(activity, offer);
    dialog.dismiss();
  }

  @Subscribe public void onDisposeAllEvent(DisposeAllEvent event) {
    clearDisposables();
  }

  @Override public String getDialogName() {
    return "OfferTimedDialogBuilder";
  }
}
