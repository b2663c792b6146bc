/*
 * Builds the dialog that explains what happens to rewards on logging out. It has a title, a
 * message, an action button and a cancel button. The action calls the given listener's onAction,
 * and a DisposeAllEvent clears the builder's disposables.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.ixdavel.android.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import com.ixdavel.android.core.bus.DisposeAllEvent;

/**
 * Tells the user what happens to the rewards on logging out; its action logs out.
 */
public class RewardInfoDialogBuilder extends DialogBuilderBase {

    public RewardInfoDialogBuilder(@NonNull BaseActivity activity, final CallbackHost.Listener listener) {
        super(activity);
        title(R.string.reward_info_title);
        content(R.string.reward_info_message);
        positiveText(R.string.reward_info_action);
        negativeText(R.string.cancel);
        // Only the action button gets a handler here; none is set for cancel.
        onPositive((dialog, which) -> listener.onAction());
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "RewardInfoDialogBuilder";
    }
}
