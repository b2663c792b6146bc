/*
 * Subscribes to the shared statistics stream of the host SharingStatsActivity's presenter and
 * fills the fragment's adapter with the super sharer's weekly records. It then asks that presenter
 * to reload.
 */
package unnamed;

import com.ixdavel.android.app.ui.share.SharingStatsActivity;
import com.ixdavel.android.core.model.ShareStatistics;

/**
 * Fills the weekly table of a super sharer from the sharing-stats screen's statistics.
 */
public class WeeklyStatsPresenter {

    private final WeeklySharingStatsFragment fragment;

    public WeeklyStatsPresenter(WeeklySharingStatsFragment fragment) {
        this.fragment = fragment;
    }

    public void load() {
        // The cast throws unless the fragment is attached to a SharingStatsActivity.
        SharingStatsPresenter statsPresenter = ((SharingStatsActivity) fragment.getActivity()).statsPresenter;
        // updates comes from a BehaviorSubject, so statistics already loaded arrive at once,
        // before the reload below.
        statsPresenter.statistics().updates()
                .subscribeWith(new ApiObserver<ShareStatistics>(fragment) {
                    @Override
                    public void onSuccess(ShareStatistics statistics) throws Throwable {
                        super.onSuccess(statistics);
                        fragment.adapter.records = statistics.superSharer().weekly();
                        // Replacing the records list alone does not redraw the table; the notify
                        // call does.
                        fragment.adapter.notifyDataSetChanged();
                    }
                });
        // reload returns at once if a load is already running; that load's result still arrives
        // through updates.
        statsPresenter.statistics().reload();
    }
}
