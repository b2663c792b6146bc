package com.ixdavel.android.app.ui.credits;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixdavel.android.app.ui.activities.LoggedInActivity;
import com.ixdavel.android.app.ui.history.HistoryActivity;
import com.ixdavel.android.core.model.DeviceProfile;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.ApiObserver;
import unnamed.CreditBadgeClickListener;
import unnamed.R;

/**
 * A logged-in screen with the user's credit count as a badge in the toolbar; tapping it opens the
 * credit history.
 */
public class CreditBadgeActivity extends LoggedInActivity {

    @Inject public AdManager badgeAdManager;
    @Inject public AnalyticsManager badgeServices;

    private TextView creditBadge;
    private int creditCount = -1;
    private boolean badgeSubscribed;

    public static void onBadgeClick(CreditBadgeActivity activity, View view) {
        activity.startActivity(HistoryActivity.createIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_credit_badge, menu);
        MenuItem item = menu.findItem(R.id.action_credit_badge);
        View badge = item.getActionView();
        creditBadge = badge.findViewById(R.id.credit_badge_tv);
        badge.setOnClickListener(CreditBadgeClickListener.create(this));
        showCredits();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!badgeSubscribed && badgeAdManager != null && badgeAdManager.getUserPrefs().isLoggedIn()) {
            badgeSubscribed = true;
            badgeAdManager.getProfileStore().getDeviceProfile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<DeviceProfile>(this) {
                        @Override
                        public void onSuccess(DeviceProfile profile) throws Throwable {
                            super.onSuccess(profile);
                            if (profile != null) {
                                creditCount = profile.creditCount;
                                showCredits();
                            }
                        }
                    });
        }
    }

    private void showCredits() {
        if (creditBadge != null) {
            creditBadge.setText(creditCount >= 0 ? String.valueOf(creditCount) : "");
        }
    }
}
