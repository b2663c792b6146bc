package com.ixdavel.android.app.ui.redeem;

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
import com.ixdavel.android.core.model.RedeemedGift;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiObserver;
import unnamed.PriceFormatter;
import unnamed.R;
import unnamed.Schedulers;

/**
 * The user's redeemed gifts; a tap opens one. Given a gift id, that gift's details open at once.
 */
public class GiftsActivity extends CreditBadgeActivity implements SwipeRefreshLayout.OnRefreshListener {

    Toolbar toolbar;
    BetterViewAnimator animator;
    SwipeRefreshLayout refreshLayout;
    RecyclerView giftsList;
    final GiftsAdapter adapter = new GiftsAdapter();

    public static Intent createIntent(String giftId) {
        return new Intent(IxdavelApp.getInstance(), GiftsActivity.class).putExtra("gift_id", giftId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_gifts);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.redeemed_gifts);
        giftsList.setLayoutManager(new LinearLayoutManager(this));
        giftsList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        loadGifts();
        String giftId = getIntent().getStringExtra("gift_id");
        if (savedInstanceState == null && giftId != null) {
            startActivity(GiftDetailsActivity.createIntent(giftId, false));
        }
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        animator = findViewById(R.id.animator);
        refreshLayout = findViewById(R.id.refresh);
        giftsList = findViewById(R.id.gifts_rv);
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
        analyticsManager.getRefreshTracker().trackGifts();
        loadGifts();
    }

    void loadGifts() {
        apiService.getRedeemedGifts()
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<List<RedeemedGift>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<RedeemedGift>> response) throws Throwable {
                        super.onSuccess(response);
                        adapter.gifts = response.data != null ? response.data : new ArrayList<>();
                        adapter.notifyDataSetChanged();
                        animator.setDisplayedChildId(adapter.gifts.isEmpty() ? R.id.no_content : R.id.gifts_rv);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    void openGift(RedeemedGift gift) {
        analyticsManager.getAppTracker().giftItem();
        startActivity(GiftDetailsActivity.createIntent(gift.id, false));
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
        return "GiftsActivity";
    }

    class GiftsAdapter extends RecyclerView.Adapter<GiftHolder> {
        List<RedeemedGift> gifts = new ArrayList<>();

        @Override
        public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeemed_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(GiftHolder holder, int position) {
            final RedeemedGift gift = gifts.get(position);
            Glide.with(holder.iconView.getContext()).load(gift.iconUrl).into(holder.iconView);
            holder.nameText.setText(gift.name);
            holder.valueText.setText(PriceFormatter.formatPrice(gift.usdPrice));
            holder.dateText.setText(gift.redeemedAt != null ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(gift.redeemedAt) : "");
            holder.itemView.setOnClickListener(v -> openGift(gift));
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameText;
        final TextView valueText;
        final TextView dateText;

        GiftHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.icon_iv);
            nameText = v.findViewById(R.id.name_tv);
            valueText = v.findViewById(R.id.value_tv);
            dateText = v.findViewById(R.id.date_tv);
        }
    }
}
