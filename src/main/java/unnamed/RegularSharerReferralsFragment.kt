/*
 * Shows the regular sharer's referrals in a RecyclerView, inside a SwipeRefreshLayout and a
 * BetterViewAnimator. onCreateView binds the views, then setupList creates both adapters,
 * registers for refresh, subscribes to updates, starts the first load and adds scroll tracking.
 * Each showStatistics call picks a display: payout records go to RegularSharerReferralsAdapter,
 * older activities go to OldReferralsAdapter with a ReferralsDecoration, and anything else shows
 * the no_content child. hasLoadedStats is reset on every refresh, so the referral count goes to
 * the presenter once per load.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.app.ui.widgets.BetterViewAnimator
import com.ixdavel.android.core.bus.DisposeAllEvent
import com.ixdavel.android.core.model.ShareStatistics

import org.greenrobot.eventbus.Subscribe

/**
 * {@code Fragment} to show regular sharer referrals.
 */
class RegularSharerReferralsFragment : BaseShareStatsFragment() {

    internal lateinit var animator: BetterViewAnimator

    internal lateinit var refresh: SwipeRefreshLayout

    internal lateinit var referralsRv: RecyclerView

    internal lateinit var regularSharerAdapter: RegularSharerReferralsAdapter

    internal lateinit var oldReferralsAdapter: OldReferralsAdapter

    /**
     * Kept so onDestroyView can remove the listener that addScrollTracking returned.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Non-null only while the old-style list is shown, and used to avoid adding the decoration
     * twice.
     */
    private var referralsDecoration: ReferralsDecoration? = null

    private var hasLoadedStats = false


    override fun onAttach(context: Context?) {
        // Injection precedes super.onAttach, so injected members exist before later lifecycle
        // calls.
        IxdavelApp.getInstance().getComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_regular_sharer_referrals, container, false)
        // setupList uses refresh and referralsRv, so the views must be bound first.
        onViewReady(view)
        setupList()

        return view
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        animator = view.findViewById(R.id.animator)
        refresh = view.findViewById(R.id.refresh)
        referralsRv = view.findViewById(R.id.sharing_stats_rv)
    }

    override fun setupList() {
        super.setupList()
        // Both adapters must exist before subscribeToUpdates and onRefresh, because showStatistics
        // uses these lateinit fields.
        val layoutManager = LinearLayoutManager(activity)
        referralsRv.itemAnimator = DefaultItemAnimator()
        referralsRv.layoutManager = layoutManager

        regularSharerAdapter = RegularSharerReferralsAdapter(baseActivity)
        oldReferralsAdapter = OldReferralsAdapter(baseActivity)

        // The fragment itself is the listener: a swipe calls its onRefresh override.
        refresh.setOnRefreshListener(this)

        subscribeToUpdates()

        // The first load calls onRefresh directly, which resets hasLoadedStats and reloads
        // statistics, without the swipe gesture.
        this.onRefresh()

        scrollListener = addScrollTracking(referralsRv)
    }

    override fun showStatistics(shareStatistics: ShareStatistics) {
        // Payout records take priority. If both payout records and activities are non-empty, the
        // new adapter is used and activities are ignored.
        if( shareStatistics.regularSharer().payoutPerShareeRecords() != null &&
                shareStatistics.regularSharer().payoutPerShareeRecords().isNotEmpty()) {
            if ( !hasLoadedStats ){
                // The count is set on the first non-empty result after a refresh only. A first
                // result of 3 records sets 3, and a later update of 4 in the same load leaves 3.
                statsPresenter.referrals().setCount(  shareStatistics.regularSharer().payoutPerShareeRecords().size )
                hasLoadedStats = true
            }

            regularSharerAdapter.setStatistics(shareStatistics)
            referralsRv.adapter = regularSharerAdapter
            // Switching to the payout list drops the old list's decoration and clears the field,
            // so a later switch back creates a fresh one.
            referralsRv.removeItemDecoration(referralsDecoration)
            referralsDecoration = null
            // The payout list is marked as variable size, while the old list sets fixed size to
            // true.
            referralsRv.setHasFixedSize(false)
            animator.setDisplayedChildId(R.id.sharing_stats_rv)
        } else if( shareStatistics.regularSharer().activities() != null &&
                shareStatistics.regularSharer().activities().isNotEmpty()) {

            oldReferralsAdapter.setStatistics(shareStatistics)
            // Repeated updates on the old list reuse the attached decoration rather than stacking
            // new ones.
            if( referralsDecoration == null) {
                referralsDecoration = ReferralsDecoration(oldReferralsAdapter)
                referralsRv.addItemDecoration(referralsDecoration)
            }
            referralsRv.setHasFixedSize(true)
            referralsRv.adapter = oldReferralsAdapter
            animator.setDisplayedChildId(R.id.sharing_stats_rv)

        } else {
            // Reached when both lists are null or empty.
            animator.setDisplayedChildId(R.id.no_content)
        }
    }

    override fun onDestroyView() {
        if (scrollListener != null) {
            // Removed before super so the RecyclerView stops calling the listener once the view is
            // torn down.
            referralsRv.removeOnScrollListener(scrollListener)
        }
        super.onDestroyView()
    }

    override fun stopRefreshing() {
        // Called when a load ends, to hide the swipe spinner.
        refresh.setRefreshing(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Reset so the next showStatistics pushes a fresh referral count.
        hasLoadedStats = false
        statsPresenter.statistics().reload()
    }

    override fun getTitleRes(): Int {
        return R.string.referrals
    }

    @Subscribe
    fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) {
        clearMessages()
    }

    companion object Factory {

        fun newInstance(): RegularSharerReferralsFragment {
            val fragment = RegularSharerReferralsFragment()
            // An empty argument Bundle is attached, so arguments is never null for fragments built
            // here.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "RegularSharerReferralsFragment"
    }
}
