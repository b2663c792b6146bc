package com.ixdavel.android.app.ui.notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.activities.LoggedInActivity;

import javax.inject.Inject;

import unnamed.R;

/**
 * The user's notification settings: one switch for all notifications, kept on the device.
 */
public class NotificationSettingsActivity extends LoggedInActivity {

    static final String ALL_NOTIFICATIONS = "all_notifications";

    @Inject SharedPreferences preferences;

    Toolbar toolbar;
    SwitchCompat allNotificationsSwitch;

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), NotificationSettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_notification_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.notification_settings);

        // Notifications are on until the user turns them off.
        allNotificationsSwitch.setChecked(preferences.getBoolean(ALL_NOTIFICATIONS, true));
        allNotificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putBoolean(ALL_NOTIFICATIONS, isChecked).apply();
                services.getAppTracker().allNotifications(isChecked);
            }
        });
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        allNotificationsSwitch = findViewById(R.id.all_notifications_s);
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return toolbar;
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
    public String getScreenName() {
        return "NotificationSettingsActivity";
    }
}
