/*
 * Fragment that shows weekly sharing statistics in a list, with loading handed to a
 * WeeklyStatsPresenter. onAttach injects dependencies, runs the base attach and then creates the
 * presenter bound to this fragment. onCreateView inflates the layout and finds the list in
 * onViewReady. setupList then attaches a fresh WeeklySharingStatsAdapter and asks the presenter to
 * load. A DisposeAllEvent from the event bus calls clearMessages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

public class WeeklySharingStatsFragment extends BaseFragment
{
    RecyclerView recyclerView;
    WeeklySharingStatsAdapter adapter;

    WeeklyStatsPresenter presenter;

    @Override
    public void onAttach(Context context)
    {
        // Injection comes before super.onAttach, so injected fields are set while the base class
        // attaches.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
        // The presenter is created here, before onCreateView, because setupList calls
        // presenter.load() and would otherwise meet a null presenter.
        presenter = new WeeklyStatsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View ret = inflater.inflate(R.layout.fragment_weekly_sharing_stats, container, false);
        onViewReady(ret);
        // setupList depends on the recyclerView that onViewReady has just found.
        setupList();
        return ret;
    }

    @Override
    protected void onViewReady(View v)
    {
        super.onViewReady(v);
        recyclerView = (RecyclerView) v.findViewById(R.id.weekly_rv);
    }

    public void setupList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WeeklySharingStatsAdapter();
        recyclerView.setHasFixedSize(true);
        // The adapter is attached before loading starts, so results always have a list to go into.
        recyclerView.setAdapter(adapter);
        presenter.load();
    }

    @Override
    public int getTitleRes()
    {
        return R.string.weekly;
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent e)
    {
        clearMessages();
    }

    @Override
    public String getScreenName()
    {
        return "WeeklySharingStatsFragment";
    }
}
