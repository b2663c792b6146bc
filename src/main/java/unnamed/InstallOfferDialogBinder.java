/*
 * Copies the offer held in dialog.offer into the dialog's views, so the offer and all views must
 * be set before injectDialog runs. internalClicked drives four views at once: the icon and the
 * reward drop to half opacity, the divider hides and the started label shows. Example: a
 * creditsValue of 50 shows as "+50".
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixdavel.android.core.model.Offer;

import javax.inject.Inject;

/**
 * Fills an InstallOfferDialog's views from its offer, the way TimedOfferDialog fills its own:
 * offers already clicked show the started label instead of the divider, dimmed.
 */
public class InstallOfferDialogBinder implements InstallOfferDialogInjector {

    @Inject
    public InstallOfferDialogBinder() {
    }

    @Override
    public void injectDialog(InstallOfferDialog dialog) {
        Offer offer = dialog.offer;
        Glide.with(dialog.iconView.getContext()).load(offer.iconImageUrl).into(dialog.iconView);
        dialog.iconView.setAlpha(offer.internalClicked ? .5f : 1f);
        dialog.nameView.setText(offer.appName);
        dialog.rewardCreditsView.setText("+" + offer.creditsValue);
        dialog.rewardCreditsView.setAlpha(offer.internalClicked ? .5f : 1f);
        dialog.dividerView.setVisibility(offer.internalClicked ? View.GONE : View.VISIBLE);
        dialog.startedView.setVisibility(offer.internalClicked ? View.VISIBLE : View.GONE);
        // Html.fromHtml is skipped for null or empty actions, and the text is cleared instead.
        dialog.customActionView.setText(TextUtils.isEmpty(offer.requiredActions) ? "" : Html.fromHtml(offer.requiredActions));
        dialog.actionButton.setText(offer.actionText);
        dialog.bottomTextView.setText(offer.tagline);
    }
}
