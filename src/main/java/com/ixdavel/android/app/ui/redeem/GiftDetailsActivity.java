package com.ixdavel.android.app.ui.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;
import com.ixdavel.android.app.ui.widgets.RedemptionMethodBlock;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.GiftRedemptionMethod;
import com.ixdavel.android.core.model.RedeemedGift;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiObserver;
import unnamed.ColorParser;
import unnamed.PriceFormatter;
import unnamed.R;
import unnamed.Schedulers;

/**
 * One redeemed gift: its card, value, and how to use it (code, PIN, URL). Opened right after a
 * redeem ("just redeemed") or from the redeemed gifts list.
 */
public class GiftDetailsActivity extends CreditBadgeActivity {

    Toolbar toolbar;
    View headerBlock;
    ImageView iconView;
    TextView nameText;
    TextView valueText;
    TextView redeemedText;
    RedemptionMethodBlock codeBlock;
    RedemptionMethodBlock pinBlock;
    RedemptionMethodBlock urlBlock;
    TextView instructionText;

    public static Intent createIntent(String redeemedGiftId, boolean justRedeemed) {
        return new Intent(IxdavelApp.getInstance(), GiftDetailsActivity.class)
                .putExtra("redeemed_gift_id", redeemedGiftId)
                .putExtra("just_redeemed", justRedeemed);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_gift_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        redeemedText.setVisibility(getIntent().getBooleanExtra("just_redeemed", false) ? View.VISIBLE : View.GONE);
        loadGift();
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        headerBlock = findViewById(R.id.header_block);
        iconView = findViewById(R.id.icon_iv);
        nameText = findViewById(R.id.name_tv);
        valueText = findViewById(R.id.value_tv);
        redeemedText = findViewById(R.id.redeemed_tv);
        codeBlock = findViewById(R.id.code_block);
        pinBlock = findViewById(R.id.pin_block);
        urlBlock = findViewById(R.id.url_block);
        instructionText = findViewById(R.id.instruction_tv);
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

    void loadGift() {
        showProgress();
        apiService.getRedeemedGift(getIntent().getStringExtra("redeemed_gift_id"))
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<RedeemedGift>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<RedeemedGift> response) throws Throwable {
                        super.onSuccess(response);
                        showGift(response.data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgress();
                    }
                });
    }

    void showGift(RedeemedGift gift) {
        setTitle(gift.name);
        headerBlock.setBackgroundColor(ColorParser.parseOrDefault(gift.backgroundColor));
        Glide.with(iconView.getContext()).load(gift.iconUrl).into(iconView);
        nameText.setText(gift.name);
        valueText.setText(PriceFormatter.formatPrice(gift.usdPrice));
        if (!TextUtils.isEmpty(gift.code)) {
            codeBlock.bind(RedemptionMethodBlock.Kind.CODE, gift.code);
        }
        if (!TextUtils.isEmpty(gift.pin)) {
            pinBlock.bind(RedemptionMethodBlock.Kind.PIN, gift.pin);
        }
        if (!TextUtils.isEmpty(gift.url)) {
            urlBlock.bind(GiftRedemptionMethod.fromKey(gift.redemptionMethod) == GiftRedemptionMethod.CODE_AND_VENDOR_URL
                    ? RedemptionMethodBlock.Kind.VENDOR_URL : RedemptionMethodBlock.Kind.CODE_URL, gift.url);
        }
        if (!TextUtils.isEmpty(gift.instruction)) {
            instructionText.setText(Html.fromHtml(gift.instruction));
            instructionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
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
        return "GiftDetailsActivity";
    }
}
