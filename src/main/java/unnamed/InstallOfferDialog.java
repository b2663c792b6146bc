/*
 * Builds the dialog for a non-timed offer. The constructor injects dependencies, inflates the
 * custom layout and sets a shared dismiss listener. build creates the MaterialDialog, binds its
 * views and passes the dialog to an InstallOfferDialogInjector for further setup. The close and
 * action buttons call close and openOffer through small listener classes; both log an analytics
 * event and dismiss, and openOffer first launches an intent chosen from the offer's click URL.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.web.WebActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.Offer;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class InstallOfferDialog extends DialogBuilderBase {

    public TextView bottomTextView;
    public ImageButton closeButton;
    public TextView nameView;
    public ImageView iconView;
    public TextView startedView;
    public TextView rewardCreditsView;
    public View dividerView;
    public TextView customActionView;
    public Button actionButton;
    public Offer offer;
    /**
     * Set by build; close and openOffer dereference it, so they work only after build has run.
     */
    MaterialDialog dialog;
    boolean shouldDismiss = true;
    @Inject ApiService apiService;
    @Inject AdManager adManager;
    @Inject AnalyticsManager analyticsManager;
    /**
     * Resolved on each build, after bindViews, so the injector sees the view fields already set.
     */
    @Inject Provider<InstallOfferDialogInjector> injectorProvider;
    public OfferListType placement;

    public InstallOfferDialog(@NonNull BaseActivity activity, Offer offer,
                              OfferListType placement) {
        super(activity);
        // Injection runs in the constructor, so analyticsManager and injectorProvider are set before
        // build uses them.
        IxdavelApp.getInstance().getComponent().inject(this);
        this.offer = offer;
        this.placement = placement;
        // Inflated with a null parent, so the root element's layout params are not applied;
        // customView with false keeps the view out of a scroll wrapper.
        View view = activity.getLayoutInflater().inflate(R.layout.block_install_offer_dialog, null, false);
        customView(view, false);
        dismissListener(InstallOfferDismissListener.getInstance());
    }

    @Override public MaterialDialog build() {
        dialog = super.build();
        bindViews(dialog.getCustomView());
        // Must follow bindViews; before it, the public view fields are still null.
        injectorProvider.get().injectDialog(this);
        return dialog;
    }

    private void bindViews(View contentView) {
        iconView = contentView.findViewById(R.id.icon_iv);
        nameView = contentView.findViewById(R.id.name_tv);
        rewardCreditsView = contentView.findViewById(R.id.reward_credits_tv);
        dividerView = contentView.findViewById(R.id.divider_v);
        startedView = contentView.findViewById(R.id.started_tv);
        customActionView = contentView.findViewById(R.id.custom_action_tv);
        actionButton = contentView.findViewById(R.id.action_b);
        bottomTextView = contentView.findViewById(R.id.bottom_text);
        closeButton = contentView.findViewById(R.id.close_ib);

        closeButton.setOnClickListener(InstallOfferCloseListener.create(this));
        actionButton.setOnClickListener(InstallOfferActionListener.create(this));
    }

    final void close(){
        analyticsManager.getAppTracker().offerDialogClose();

        dialog.dismiss();
    }

    final void openOffer(){
        analyticsManager.getAppTracker().offerDialogAction();
        Intent intent;
        // Chooses the intent from clickUrl. A null or empty URL opens WebActivity for the offer, a
        // web URL becomes a view intent, a URL that isMailto accepts becomes an email compose
        // intent, and any other scheme also falls back to WebActivity.
        if (TextUtils.isEmpty(offer.clickUrl)) {
            intent = WebActivity.createIntent(offer, null);
        } else {
            if (UriSchemes.isWebUrl(offer.clickUrl)) {
                intent = UriSchemes.viewIntent(offer.clickUrl);
            } else if (UriSchemes.isMailto(offer.clickUrl)) {
                intent = UriSchemes.composeEmailIntent(offer.clickUrl);
            } else {
                intent = WebActivity.createIntent(offer, null);
            }
        }
        // NEW_TASK is needed because the intent is started from the application object, which has
        // no activity task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (DeepLinkHandler.canHandleIntent(intent)) {
            IxdavelApp.getInstance().startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
        }
        shouldDismiss = false;
        dialog.dismiss();
    }

    @Subscribe public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }

    @Override public String getDialogName() {
        return "OfferDialogBuilder";
    }
}
