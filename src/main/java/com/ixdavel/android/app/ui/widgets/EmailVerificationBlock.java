/*
 * Shows the e-mail verification message with an optional edit button, and reports each change of
 * its visibility to one listener. When the view is attached to a window, it fetches the user
 * profile through the hosting BaseActivity's apiService on the io scheduler and handles the reply
 * on the main thread. The profile decides whether the block is visible and whether the edit button
 * appears. A tap on the button logs an analytics event and opens an EditEmailDialog filled in with
 * the stored address. Closing the dialog fetches the profile again.
 */
package com.ixdavel.android.app.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.UserProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiObserver;
import unnamed.EditEmailDialog;
import unnamed.R;
import unnamed.Schedulers;

/**
 * Shown while the user's e-mail address still needs verifying: the address, and a button to
 * change it. Tells its listener whenever it shows or hides.
 */
public class EmailVerificationBlock extends LinearLayout {

    public interface Listener {
        /**
         * Receives the value just passed to setVisibility, or the block's current visibility at
         * the moment the listener is set.
         */
        void onVerificationChanged(int visibility);
    }

    private TextView messageText;
    private View editButton;
    private Listener listener;
    private UserProfile profile;

    public EmailVerificationBlock(Context context) {
        this(context, null);
    }

    public EmailVerificationBlock(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.block_email_verification, this, true);
        messageText = findViewById(R.id.email_verification_tv);
        editButton = findViewById(R.id.edit_email_b);
        editButton.setOnClickListener(v -> editEmail());
    }

    /**
     * Reports the current visibility at once, so a listener set after the profile has loaded still
     * learns the block's state. The listener is used without a null check, so it must not be null.
     */
    public void setChangeVisibilityListener(Listener listener) {
        this.listener = listener;
        listener.onVerificationChanged(getVisibility());
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent's change comes first and the listener is told afterwards. Calls from
        // showProfile pass through here, so every profile load that shows or hides the block is
        // reported.
        super.setVisibility(visibility);
        if (listener != null) {
            listener.onVerificationChanged(visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadProfile();
    }

    private void loadProfile() {
        // The request needs the activity's apiService, so with any other context no fetch happens
        // and the block keeps its inflated visibility.
        if (!(getContext() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getContext();
        activity.apiService.fetchUserProfile()
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<UserProfile>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<UserProfile> response) throws Throwable {
                        super.onSuccess(response);
                        showProfile(response.data);
                    }
                });
    }

    private void showProfile(UserProfile profile) {
        this.profile = profile;
        // A null profile, or one that does not need verification, hides the block. The stored
        // profile is replaced either way, so after a null reply editEmail fills the dialog with an
        // empty address.
        if (profile != null && profile.verificationRequired) {
            messageText.setText(getResources().getString(R.string.email_verification_message, profile.email));
            editButton.setVisibility(profile.canUpdateEmail ? VISIBLE : GONE);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void editEmail() {
        BaseActivity activity = (BaseActivity) getContext();
        activity.analyticsManager.getAppTracker().editEmailVerification();
        // Before any profile has loaded, the dialog starts with an empty address.
        EditEmailDialog dialog = new EditEmailDialog(activity, profile != null ? profile.email : "");
        // The block shows the new state once the dialog is closed.
        dialog.dismissListener(d -> loadProfile());
        dialog.build().show();
    }
}
