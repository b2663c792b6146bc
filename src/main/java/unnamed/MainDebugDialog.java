/*
 * Builds a small debug dialog for overwriting the stored token and for opening the rate-us dialog.
 * build binds the two buttons to listener classes that call updateToken and openRateDialog. Both
 * handlers depend on state that build sets: the views and the dialog field. updateToken writes the
 * typed string into the user prefs, then asks for the data to be reloaded and reports the outcome
 * in the message text.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.DeviceToken;

import javax.inject.Inject;

import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

public class MainDebugDialog extends DialogBuilderBase {

    EditText sessionTokenEditText;

    TextView messageText;

    Button updateTokenButton;

    Button openRateDialogButton;

    @Inject
    ApiService userRepository;

    @Inject
    AdManager tokenStore;

    /**
     * Set only by build; openRateDialog dismisses it, so that handler needs build to have run
     * first.
     */
    MaterialDialog dialog;
    BaseActivity activity;

    public MainDebugDialog(@NonNull BaseActivity activity) {
        super(activity);
        IxdavelApp.getInstance().getComponent().inject(this);
        this.activity = activity;
        customView(activity.getLayoutInflater().inflate(R.layout.block_main_debug_dialog, null, false), false);
    }

    @Override
    public MaterialDialog build() {
        dialog = super.build();
        bindViews(dialog.getCustomView());
        // The field is prefilled with the session token, which is the same value updateToken later
        // writes to both token slots.
        sessionTokenEditText.setText(tokenStore.getUserPrefs().getSessionToken());
        return dialog;
    }

    private void bindViews(View view) {
        sessionTokenEditText = view.findViewById(R.id.session_token_et);
        messageText = view.findViewById(R.id.message_tv);
        updateTokenButton = view.findViewById(R.id.update_token_b);
        openRateDialogButton = view.findViewById(R.id.open_rate_dialog_b);

        updateTokenButton.setOnClickListener(UpdateTokenClickListener.create(this));

        openRateDialogButton.setOnClickListener(OpenRateDialogClickListener.create(this));
    }

    final void updateToken() {
        String token = sessionTokenEditText.getText().toString();
        // The same string becomes both the device token and the session token. Both writes happen
        // before the reload, so they stay even when the reload fails, as the error text says.
        tokenStore.getUserPrefs().setDeviceToken(new DeviceToken(token));
        tokenStore.getUserPrefs().setSessionToken(token);
        // The progress shown here is hidden again in onFinish below.
        activity.showProgress();
        userRepository.reloadData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        messageText.setText("Token has been updated!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messageText.setText("Token has been updated, but reloading failed!");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.hideProgress();
                    }
                });
    }

    final void openRateDialog() {
        dialog.dismiss();
        // The rate dialog is built on the activity returned by ActivityHolder, not on the activity
        // field, after this dialog has been closed.
        new RateUsDialogBuilder(ActivityHolder.get()).build().show();
    }

    @Override
    public String getDialogName() {
        return "MainDebugDialogBuilder";
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }
}
