package com.ixdavel.android.app.ui.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;
import com.ixdavel.android.app.ui.widgets.BetterViewAnimator;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.History;
import com.ixdavel.android.core.model.HistoryRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiObserver;
import unnamed.R;
import unnamed.Schedulers;

/**
 * The user's credit history: what was earned and spent, newest as the server orders it.
 */
public class HistoryActivity extends CreditBadgeActivity implements SwipeRefreshLayout.OnRefreshListener {

    Toolbar toolbar;
    BetterViewAnimator animator;
    SwipeRefreshLayout refreshLayout;
    RecyclerView historyList;
    final HistoryAdapter adapter = new HistoryAdapter();

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), HistoryActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_history);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        loadHistory();
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        animator = findViewById(R.id.animator);
        refreshLayout = findViewById(R.id.refresh);
        historyList = findViewById(R.id.history_rv);
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        analyticsManager.getRefreshTracker().trackHistory();
        loadHistory();
    }

    void loadHistory() {
        apiService.getHistory()
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<History>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<History> response) throws Throwable {
                        super.onSuccess(response);
                        adapter.records = response.data != null ? response.data : new ArrayList<>();
                        adapter.notifyDataSetChanged();
                        animator.setDisplayedChildId(adapter.records.isEmpty() ? R.id.no_content : R.id.history_rv);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @Subscribe
    public void onErrorEvent(ErrorEvent event) {
        super.onErrorEvent(event);
    }

    @Override
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        super.onLogoutEvent(event);
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        disposeAll();
    }

    @Override
    public String getScreenName() {
        return "HistoryActivity";
    }

    static class HistoryAdapter extends RecyclerView.Adapter<RecordHolder> {
        List<HistoryRecord> records = new ArrayList<>();

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            HistoryRecord record = records.get(position);
            Glide.with(holder.iconView.getContext()).load(record.iconUrl).into(holder.iconView);
            holder.titleText.setText(record.title);
            holder.subtitleText.setText(record.subtitle);
            holder.amountText.setText(record.amount > 0 ? "+" + record.amount : String.valueOf(record.amount));
            holder.dateText.setText(record.occurredAt != null ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(record.occurredAt) : "");
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleText;
        final TextView subtitleText;
        final TextView amountText;
        final TextView dateText;

        RecordHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.icon_iv);
            titleText = v.findViewById(R.id.title_tv);
            subtitleText = v.findViewById(R.id.subtitle_tv);
            amountText = v.findViewById(R.id.amount_tv);
            dateText = v.findViewById(R.id.date_tv);
        }
    }
}
