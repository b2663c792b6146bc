/*
 * Builds a MaterialDialog for redeeming one gift denomination. The constructor stores the vendor,
 * denomination, profile and listener, injects services, inflates the layout and wires the positive
 * button to RewardDialogBuilderDialogListener, which calls redeem. build() binds and fills the
 * views and hides the Redeem button when the profile lacks enough credits. redeem either sends the
 * user to login, keeping the denomination id as pending, or calls redeemGift. The redeem result
 * passes through RewardDialogBuilderMapper, which waits for a device profile reload, and then goes
 * to the listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.GiftDenomination;
import com.ixdavel.android.core.model.GiftVendor;
import com.ixdavel.android.core.model.RedeemedGift;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 *
 * Dialog for redeem rewards
 */
public class RewardDialogBuilder extends DialogBuilderBase {

    /**
     * These views are null until build() binds them from the built dialog.
     */
    ViewGroup headerBlock;
    ImageView iconView;
    TextView nameView;
    TextView valueView;
    TextView rewardCostView;
    TextView moreView;
    TextView descriptionView;

    @Inject
    ApiService repository;
    @Inject
    AdManager deviceRepository;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Captured at construction and read later by build() and by the positive-button callback.
     */
    GiftVendor vendor;
    GiftDenomination denomination;
    DeviceProfile deviceProfile;
    RewardSelectedListener selectedListener;

    public RewardDialogBuilder(@NonNull BaseActivity activity, GiftVendor vendor, GiftDenomination denomination,
                               DeviceProfile deviceProfile, RewardSelectedListener selectedListener) {
        super(activity);
        this.vendor = vendor;
        this.denomination = denomination;
        this.deviceProfile = deviceProfile;
        this.selectedListener = selectedListener;
        // Injection must finish in the constructor, because the positive button can call redeem,
        // which uses repository, deviceRepository and analyticsManager.
        IxdavelApp.getInstance().getComponent().inject(RewardDialogBuilder.this);
        // The content is inflated without a parent, then handed to MaterialDialogs as a custom
        // view that is not wrapped in a scroll view.
        View content = activity.getLayoutInflater().inflate(R.layout.block_reward_dialog, null, false);
        customView(content, false);
        positiveText(R.string.redeem);
        negativeText(R.string.cancel);
        // The callback captures this builder and the same activity, denomination and listener, so
        // a click redeems exactly this denomination.
        onPositive(RewardDialogBuilderDialogListener.create(RewardDialogBuilder.this, activity, denomination, selectedListener));
    }

    /**
     *
     * Send message to server "I want to get this reward"
     *
     * @param activity visual component for open login screen in  case if user is not logged in
     * @param denomination product description
     * @param listener for sending result to parent component
     */
    void redeem(@NonNull BaseActivity activity, GiftDenomination denomination, RewardSelectedListener listener) {
        // The action is tracked before the token check, so it counts both the login path and the
        // redeem path.
        analyticsManager.getAppTracker().rewardDialogAction();
        activity.showProgress(R.string.default_progress_message);
        String token = deviceRepository.getUserPrefs().getSessionToken();
        // With no session token, the denomination id is stored in the profile store and login
        // opens with request code 1011. That code is distinct from the 1010 used for gift details.
        // The progress goes with it: the redeem itself runs once the login returns.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show("To redeem gift card you need to login...");
            deviceRepository.getProfileStore().setPendingDenominationId(denomination.id);
            activity.startActivityForResult(LoginActivity.createLandingIntent(false), 1011);
            activity.hideProgress();
        } else {


            // After redeemGift succeeds, the mapper reloads the device profile and re-emits the
            // original response, so the listener runs only after the profile request emits.
            repository.redeemGift(denomination.id)
                    .flatMap(RewardDialogBuilderMapper.create(RewardDialogBuilder.this))
                    .compose(Schedulers.background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse<RedeemedGift>>(activity) {
                        @Override
                        public void onSuccess(BaseResponse<RedeemedGift> response) throws Throwable {
                            // Only the data payload of the response is handed to the listener.
                            listener.onRedeemed(response.data);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Hides the progress that redeem showed before the request.
                            activity.hideProgress();
                        }
                    });
        }
    }

    @Override
    public MaterialDialog build() {
        MaterialDialog dialog = super.build();
        // The view fields stay null until build() binds them from the built dialog's content.
        bindViews(dialog.getCustomView());

        nameView.setText(denomination.name);
        valueView.setText(PriceFormatter.formatPrice(denomination.price));
        // The for_credits string is formatted with the denomination's credit price in the device
        // locale.
        rewardCostView.setText(String.format(Locale.getDefault(),
                IxdavelApp.getInstance().getString(R.string.for_credits), denomination.creditsPrice));
        // The vendor disclaimer is rendered as HTML, and LinkMovementMethod makes its links
        // tappable.
        descriptionView.setText(Html.fromHtml(vendor.disclaimer));
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        headerBlock.setBackgroundColor(ColorParser.parseOrDefault(vendor.backgroundColor));
        Glide.with(iconView.getContext()).load(vendor.iconUrl).into(iconView);

        // Example: 300 credits against a price of 500 gives -200. The Redeem button is hidden and
        // the text asks for 200 more. Exactly 500 credits gives 0, so the button stays.
        if ((deviceProfile.creditCount - denomination.creditsPrice) < 0) {
            dialog.getActionButton(DialogAction.POSITIVE).setVisibility(View.GONE);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(IxdavelApp.getInstance()
                    .getResources()
                    .getString(R.string.you_need___more_credits,
                            denomination.creditsPrice - deviceProfile.creditCount));
        }

        return dialog;
    }

    private void bindViews(View content) {
        headerBlock = (ViewGroup) content.findViewById(R.id.header_block);
        iconView = (ImageView) content.findViewById(R.id.icon_iv);
        nameView = (TextView) content.findViewById(R.id.name_tv);
        valueView = (TextView) content.findViewById(R.id.value_tv);
        rewardCostView = (TextView) content.findViewById(R.id.reward_cost_tv);
        moreView = (TextView) content.findViewById(R.id.more_tv);
        descriptionView = (TextView) content.findViewById(R.id.description_tv);
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        // Clears this dialog's disposables when a DisposeAllEvent is posted.
        clearDisposables();
    }

    /**
     * Called with the redeemed gift once a redeem request succeeds.
     */
    public interface RewardSelectedListener {

        void onRedeemed(RedeemedGift gift);
    }

    @Override
    public String getDialogName() {
        return "RewardDialogBuilder";
    }
}
