package unnamed;

import com.ixdavel.android.app.ui.share.SharingStatsActivity;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.ShareStatistics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The sharing statistics shared by the sharing-stats screen and its tabs: one load at a time, the
 * latest statistics and load state for every tab, and the referral count for the tab title.
 */
public class SharingStatsPresenter {

    private final SharingStatsActivity activity;
    private final BehaviorSubject<ShareStatistics> updates = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> loading = BehaviorSubject.createDefault(false);
    private final Statistics statistics = new Statistics();
    private final Referrals referrals = new Referrals();

    public SharingStatsPresenter(SharingStatsActivity activity) {
        this.activity = activity;
    }

    public Statistics statistics() {
        return statistics;
    }

    public Referrals referrals() {
        return referrals;
    }

    public class Statistics {

        /**
         * The latest statistics, then each newly loaded one.
         */
        public Observable<ShareStatistics> updates() {
            return updates.hide();
        }

        /**
         * True while a load runs.
         */
        public Observable<Boolean> loading() {
            return loading.hide();
        }

        /**
         * Loads the statistics again, unless a load is already running.
         */
        public void reload() {
            if (loading.getValue()) {
                return;
            }
            loading.onNext(true);
            activity.apiService.getShareStatistics()
                    .compose(Schedulers.background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse<ShareStatistics>>(activity) {
                        @Override
                        public void onSuccess(BaseResponse<ShareStatistics> response) throws Throwable {
                            super.onSuccess(response);
                            updates.onNext(response.data);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loading.onNext(false);
                        }
                    });
        }
    }

    public class Referrals {

        public void setCount(int count) {
            activity.analyticsManager.getTracker().referralTabImpression(count);
            activity.showReferralsCount(count);
        }
    }
}
