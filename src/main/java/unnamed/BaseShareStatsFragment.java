/*
 * Tabs share the presenter that the hosting activity holds, so subscribeToUpdates works only after
 * onAttach has set statsPresenter. Each statistics emission goes to the subclass's showStatistics.
 * Each false from the loading stream calls stopRefreshing, which does nothing here until a
 * subclass overrides it. A pull to refresh only asks the presenter to reload, and the result comes
 * back through the same two subscriptions.
 */
package unnamed;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ixdavel.android.app.ui.share.SharingStatsActivity;
import com.ixdavel.android.core.model.ShareStatistics;

import javax.inject.Inject;

/**
 * Base of the sharing-stats tabs: shows each statistics load of the screen's presenter, reloads on
 * pull to refresh and stops the refresh indicator when a load ends.
 */
public abstract class BaseShareStatsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject ApiService apiService;
    @Inject AdManager adManager;
    @Inject AnalyticsManager analyticsManager;

    protected SharingStatsPresenter statsPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only attach to a SharingStatsActivity; any other host
        // throws ClassCastException here.
        statsPresenter = ((SharingStatsActivity) context).statsPresenter;
    }

    public void setupList() {
    }

    /**
     * Called before onAttach, statsPresenter is null and this throws; each call subscribes a new
     * pair of observers.
     */
    protected void subscribeToUpdates() {
        statsPresenter.statistics().updates()
                .subscribeWith(new ApiObserver<ShareStatistics>(this) {
                    @Override
                    public void onSuccess(ShareStatistics statistics) throws Throwable {
                        super.onSuccess(statistics);
                        showStatistics(statistics);
                    }
                });
        statsPresenter.statistics().loading()
                .subscribeWith(new ApiObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean loading) throws Throwable {
                        super.onSuccess(loading);
                        // Only the end of a load (false) stops the indicator; true, a load
                        // starting, is ignored.
                        if (!loading) {
                            stopRefreshing();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        statsPresenter.statistics().reload();
    }

    public abstract void showStatistics(ShareStatistics stats);

    public void stopRefreshing() {
    }
}
