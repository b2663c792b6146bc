package com.ixdavel.android.app.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.model.ShareStatistics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiObserver;
import unnamed.BaseFragment;
import unnamed.R;
import unnamed.RegularSharerReferralsFragment;
import unnamed.SharingStatsPresenter;
import unnamed.SuperSharerReferralsFragment;
import unnamed.WeeklySharingStatsFragment;

/**
 * Sharing statistics: a super sharer sees the weekly table and the weekly referrals, a regular
 * sharer the referred users. The tabs share the screen's presenter.
 */
public class SharingStatsActivity extends CreditBadgeActivity {

    public SharingStatsPresenter statsPresenter;

    Toolbar toolbar;
    TabLayout tabs;
    ViewPager pager;
    final List<BaseFragment> pages = new ArrayList<>();

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), SharingStatsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Made first: tabs restored with the screen reach it as they attach.
        statsPresenter = new SharingStatsPresenter(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_sharing_stats);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.sharing_stats);
        statsPresenter.statistics().updates()
                .take(1L)
                .subscribeWith(new ApiObserver<ShareStatistics>(this) {
                    @Override
                    public void onSuccess(ShareStatistics statistics) throws Throwable {
                        super.onSuccess(statistics);
                        showTabs(statistics.isSuperSharer);
                    }
                });
        statsPresenter.statistics().reload();
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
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

    void showTabs(boolean superSharer) {
        if (superSharer) {
            pages.add(new WeeklySharingStatsFragment());
            pages.add(SuperSharerReferralsFragment.newInstance());
        } else {
            pages.add(RegularSharerReferralsFragment.Factory.newInstance());
        }
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(pages.get(position).getTitleRes());
            }
        });
        tabs.setupWithViewPager(pager);
    }

    /**
     * Puts the number of referred users into the referrals tab's title.
     */
    public void showReferralsCount(int count) {
        TabLayout.Tab tab = tabs.getTabAt(pages.size() - 1);
        if (tab != null) {
            tab.setText(getString(R.string.referrals_count, count));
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
        return "SharingStatsActivity";
    }
}
