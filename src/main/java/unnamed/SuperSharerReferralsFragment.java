/*
 * Screen that lists weekly super-sharer referral records in a pull-to-refresh list and switches to
 * a no-content view when none remain. onAttach injects dependencies before the base attach.
 * onCreateView inflates the layout, finds the views in onViewReady, and then setupList wires a
 * ReferralsAdapter and its section header decoration, subscribes to updates, starts a first
 * refresh and adds scroll tracking. Statistics arrive through showStatistics, which drops weeks
 * with zero payout, passes the rest to the adapter and picks which child to display. onDestroyView
 * removes the scroll listener again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.widgets.BetterViewAnimator;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.ShareStatistics;

import org.greenrobot.eventbus.Subscribe;

import java.util.Iterator;

public class SuperSharerReferralsFragment extends BaseShareStatsFragment
{
    BetterViewAnimator animator;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RecyclerView.OnScrollListener scrollListener;
    ReferralsAdapter adapter;

    SectionHeaderDecoration decoration;

    public static SuperSharerReferralsFragment newInstance()
    {
        SuperSharerReferralsFragment fragment = new SuperSharerReferralsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        // Injection comes before super.onAttach, so the injected fields are already set while the
        // base class attaches.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View ret = inflater.inflate(R.layout.fragment_super_sharer_referrals, container, false);
        // onViewReady must come first, because setupList uses the recyclerView and refreshLayout
        // it finds.
        onViewReady(ret);
        setupList();
        return ret;
    }

    @Override
    protected void onViewReady(View v)
    {
        super.onViewReady(v);
        animator = (BetterViewAnimator) v.findViewById(R.id.animator);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.sharing_stats_rv);
    }

    @Override
    public void setupList()
    {
        super.setupList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReferralsAdapter(getBaseActivity());
        // The decoration is built from the same adapter the list uses, so headers follow
        // getHeaderId of that adapter.
        decoration = new SectionHeaderDecoration(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        refreshLayout.setOnRefreshListener(this);
        subscribeToUpdates();
        // The first load goes through onRefresh, so it also records a referrals refresh in
        // analytics.
        onRefresh();
        // The listener is kept so that onDestroyView can remove it.
        scrollListener = addScrollTracking(recyclerView);
    }

    @Override
    public void showStatistics(ShareStatistics stats)
    {
        Iterator<ShareStatistics.WeeklyRecord> iterator = stats.superSharer().weekly().iterator();
        while (iterator.hasNext()) {
            ShareStatistics.WeeklyRecord r = iterator.next();
            // Example: a week with androidPayout 0 and iosPayout 0 is removed, while a week with 1
            // and 0 stays.
            if(r.androidPayout + r.iosPayout == 0)
                iterator.remove();
        }
        adapter.setStatistics(stats);
        // setStatistics does not notify, so the list is refreshed here.
        adapter.notifyDataSetChanged();
        // Shows the no-content view when every week was filtered out or none arrived.
        animator.setDisplayedChildId(adapter.getItemCount() == 0 ? R.id.no_content : R.id.sharing_stats_rv);
    }

    @Override
    public void onDestroyView()
    {
        // Skips removal when no listener was stored.
        if (scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void stopRefreshing()
    {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh, including the first one from setupList, is tracked as a referrals refresh.
        analyticsManager.getRefreshTracker().trackReferrals();
    }

    @Override
    public int getTitleRes() {
        return R.string.referrals;
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent e)
    {
        clearMessages();
    }

    @Override
    public String getScreenName()
    {
        return "SuperSharerReferralsFragment";
    }
}
