package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.Offer;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Starts a timed offer: without usage access it first asks for it (the permission dialog comes
 * back here once access is granted); with it, the server is told the offer started and the
 * offer's link (or its store page) is opened.
 */
@Singleton
public class TimedOffersClickHelper {

    final ApiService apiService;

    @Inject
    public TimedOffersClickHelper(ApiService apiService) {
        this.apiService = apiService;
    }

    public void doClick(BaseActivity activity, Offer offer) {
        if (!AppUsageScheduler.hasUsageAccess(activity)) {
            new RequestAppUsagePermissionDialog(activity, offer).build().show();
            return;
        }
        apiService.startTimedOffer(offer.publicIdentifier, offer.packageIdentifier)
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Void>>(activity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        open(activity, offer);
                    }
                });
    }

    private void open(BaseActivity activity, Offer offer) {
        offer.internalClicked = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(offer.clickUrl)
                ? "market://details?id=" + offer.packageIdentifier : offer.clickUrl));
        if (DeepLinkHandler.canHandleIntent(intent)) {
            activity.startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_market);
        }
    }
}
