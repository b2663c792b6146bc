/*
 * Builds the main screen's side drawer. onCreateView wires each menu entry through entry(), which
 * closes the drawer and, while a host is attached, runs the entry's action. Every action but the
 * legal-data-changes one logs a click through the host's tracker before calling the host through
 * Callbacks. onActivityCreated hooks an ActionBarDrawerToggle onto the activity's drawer layout
 * and toolbar, and onDestroyView unhooks it. A profile can be passed before or after the view
 * exists, since showProfile draws it only once both are present. The host must implement Callbacks
 * and be a BaseActivity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.DeviceProfile;

/**
 * The main screen's side drawer: the user's account, credits and share code, and one entry for
 * each place the host opens through its Callbacks.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Implemented by the host activity, which onAttach casts its context to.
     */
    public interface Callbacks {
        void onShareRequested();

        void onRedeemRequested();

        void onRedeemedGiftsRequested();

        void onHistoryRequested();

        void onSharingStatsRequested();

        void onNotificationSettingsRequested();

        void showRewardDialog();

        void showSupportDialog();

        void openSystemStatus();

        void openTerms();

        void openPrivacyPolicy();

        void openPrivacyShield();

        void openLegalDataChanges();
    }

    private Callbacks callbacks;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private TextView accountText;
    private TextView creditsText;
    private TextView shareCodeText;
    private DeviceProfile deviceProfile;

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        // Cleared so that taps arriving after detach are skipped by entry() instead of calling a
        // detached host.
        callbacks = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        accountText = view.findViewById(R.id.drawer_account_tv);
        creditsText = view.findViewById(R.id.drawer_credits_tv);
        shareCodeText = view.findViewById(R.id.drawer_share_code_tv);

        entry(view, R.id.drawer_share_tv, () -> {
            tracker().shareInfoMenu();
            callbacks.onShareRequested();
        });
        entry(view, R.id.drawer_redeem_tv, () -> {
            tracker().giftsMenu();
            callbacks.onRedeemRequested();
        });
        entry(view, R.id.drawer_redeemed_gifts_tv, () -> {
            tracker().redeemedGiftsMenu();
            callbacks.onRedeemedGiftsRequested();
        });
        entry(view, R.id.drawer_history_tv, () -> {
            tracker().historyMenu();
            callbacks.onHistoryRequested();
        });
        entry(view, R.id.drawer_sharing_stats_tv, () -> {
            tracker().sharingStatsMenu();
            callbacks.onSharingStatsRequested();
        });
        entry(view, R.id.drawer_notification_settings_tv, () -> {
            tracker().notificationsMenu();
            callbacks.onNotificationSettingsRequested();
        });
        entry(view, R.id.drawer_support_tv, () -> {
            tracker().supportMenu();
            callbacks.showSupportDialog();
        });
        entry(view, R.id.drawer_system_status_tv, () -> {
            tracker().systemStatusMenu();
            callbacks.openSystemStatus();
        });
        entry(view, R.id.drawer_terms_tv, () -> {
            tracker().termsMenu();
            callbacks.openTerms();
        });
        entry(view, R.id.drawer_privacy_policy_tv, () -> {
            tracker().privacyMenu();
            callbacks.openPrivacyPolicy();
        });
        entry(view, R.id.drawer_privacy_shield_tv, () -> {
            tracker().privacyShieldMenu();
            callbacks.openPrivacyShield();
        });
        // Unlike the other entries, this one sends no tracking event.
        entry(view, R.id.drawer_legal_data_changes_tv, () -> callbacks.openLegalDataChanges());
        entry(view, R.id.drawer_reward_info_tv, () -> {
            tracker().logoutMenu();
            callbacks.showRewardDialog();
        });

        // Draws a profile that arrived before the view existed; if none has arrived, showProfile
        // returns early.
        showProfile();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity's layout must contain drawer_layout and toolbar; without them
        // addDrawerListener below throws NullPointerException.
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Fires once per opening, whether the drawer was opened by a swipe, by the toolbar
                // button or by openDrawer.
                tracker().mainDrawer();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Makes the toolbar's drawer indicator match the drawer's current open state.
        drawerToggle.syncState();
    }

    @Override
    public void onDestroyView() {
        // drawerLayout stays null if onActivityCreated never ran.
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        super.onDestroyView();
    }

    /**
     * Safe to call before onCreateView, because the profile is kept and drawn later by the
     * showProfile call there.
     */
    public void setDeviceProfile(DeviceProfile deviceProfile) {
        this.deviceProfile = deviceProfile;
        showProfile();
    }

    public boolean isDrawerOpen() {
        // Reports false while the drawer layout is not yet known.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void showProfile() {
        // Checking accountText stands for all three text views, since onCreateView assigns them
        // together.
        if (deviceProfile == null || accountText == null) {
            return;
        }
        accountText.setText(deviceProfile.accountName);
        // With creditCount 250, the drawer_credits format string receives 250 as its argument.
        creditsText.setText(getString(R.string.drawer_credits, deviceProfile.creditCount));
        shareCodeText.setText(getString(R.string.drawer_share_code, deviceProfile.shareToken));
    }

    private ClickEvents tracker() {
        // Casts the host on each call, so a host that is not a BaseActivity fails only when
        // something is tracked.
        return ((BaseActivity) getActivity()).analyticsManager.getAppTracker();
    }

    // Each entry closes the drawer, then does its job.
    private void entry(View root, int id, Runnable action) {
        root.findViewById(id).setOnClickListener(v -> {
            // closeDrawer runs before the null check, so the drawer still closes when the action
            // is skipped.
            closeDrawer();
            if (callbacks != null) {
                action.run();
            }
        });
    }
}
